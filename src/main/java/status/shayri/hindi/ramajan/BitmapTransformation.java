/*
 * Contract for a bitmap transformation paired with a string key.
 */
package status.shayri.hindi.ramajan;

import android.graphics.Bitmap;

public interface BitmapTransformation {

	Bitmap transform(Bitmap source);

	String key();

}
