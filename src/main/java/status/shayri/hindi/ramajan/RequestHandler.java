package status.shayri.hindi.ramajan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Decodes the image of one kind of request.
 */
abstract class RequestHandler {

	RequestHandler(Dispatcher dispatcher, Downloader downloader, Cache cache, Cache2 cache2,
			Stats stats) {
	}

	abstract Bitmap decodeBitmap(Request data) throws IOException;

	abstract Dispatcher.LoadedFrom getLoadedFrom();

	static BitmapFactory.Options createBitmapOptions(Request data) {
		return new BitmapFactory.Options();
	}

	/**
	 * Halves the size as long as both sides stay at least the target, e.g. 400x400 into 100x100
	 * gives 4. Leaves the options ready for the pixel decode.
	 */
	static void calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
	}
}
