package status.shayri.hindi.ramajan;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * One image load: its uri, the drawables shown before and on failure, and the target size taken
 * from the view it goes into.
 */
public class Request {
	final Uri uri;
	int targetWidth;
	int targetHeight;
	Drawable placeholder;
	Drawable error;
	private final Dispatcher dispatcher;

	Request(Dispatcher dispatcher, Uri uri) {
		this.dispatcher = dispatcher;
		this.uri = uri;
	}

	boolean hasSize() {
		return targetWidth > 0 && targetHeight > 0;
	}

	public Request placeholder(Drawable placeholder) {
		this.placeholder = placeholder;
		return this;
	}

	public Request error(Drawable error) {
		this.error = error;
		return this;
	}

	/**
	 * A view that is already laid out gives its size as the target, so the decode can downsample.
	 */
	public void into(ImageView target) {
		targetWidth = target.getWidth();
		targetHeight = target.getHeight();
		dispatcher.submit(this, target);
	}
}
