/*
 * One Dispatcher owns one downloader and one resource handler, both built from the context. load()
 * wraps a parsed uri in a Request, and the request's into() calls submit(). submit() decodes on
 * the AsyncTask thread pool and posts the outcome through a handler bound to the main looper, so
 * the ImageView is only touched on the UI thread.
 */
package status.shayri.hindi.ramajan;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an image into an ImageView: the placeholder at once, the decode on a background thread,
 * then the bitmap, or the error drawable on failure, on the main thread. android.resource:// uris
 * go through ResourceBitmapHandler, everything else through UrlConnectionDownloader.
 */
public class Dispatcher {

	public enum LoadedFrom {
		DISK
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final UrlConnectionDownloader downloader;
	private final ResourceBitmapHandler resourceHandler;

	private Dispatcher(Context context) {
		downloader = new UrlConnectionDownloader(context);
		// The handler gets this dispatcher and nulls for the other collaborators, which
		// RequestHandler's constructor does not keep.
		resourceHandler = new ResourceBitmapHandler(context, this, null, null, null, null);
	}

	public static Dispatcher with(Context context) {
		return new Dispatcher(context);
	}

	public Request load(String path) {
		return new Request(this, Uri.parse(path));
	}

	void submit(final Request request, final ImageView target) {
		target.setImageDrawable(request.placeholder);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					// An IOException only leaves bitmap null; a null from decodeStream does the
					// same, and both end as the error drawable.
					bitmap = decode(request);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A final copy, so the main-thread runnable can capture it.
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							target.setImageBitmap(result);
						} else {
							target.setImageDrawable(request.error);
						}
					}
				});
			}
		});
	}

	private Bitmap decode(Request request) throws IOException {
		if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(request.uri.getScheme())) {
			return resourceHandler.decodeBitmap(request);
		}
		// With localCacheOnly false the downloader may use the network; the finally closes the
		// stream whether or not the decode succeeds.
		InputStream stream = downloader.load(request.uri, false).stream;
		try {
			return BitmapFactory.decodeStream(stream);
		} finally {
			stream.close();
		}
	}
}
