/*
 * Decodes bitmaps from app resources for image requests and reports them as loaded from disk.
 * BitmapUtils supplies the resources and the resource id. When the request has a target size, the
 * decode runs in two passes so the bitmap can be downsampled.
 */
package status.shayri.hindi.ramajan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

class ResourceBitmapHandler extends RequestHandler {
	private final Context context;

	ResourceBitmapHandler(Context context, Dispatcher dispatcher,
			Downloader downloader, Cache cache, Cache2 cache2, Stats stats) {
		super(dispatcher, downloader, cache, cache2, stats);
		this.context = context;
	}

	@Override
	Bitmap decodeBitmap(Request data) throws IOException {
		Resources res = BitmapUtils.getResources(context, data);
		int id = BitmapUtils.getResourceId(res, data);
		return decodeResource(res, id, data);
	}

	@Override
	Dispatcher.LoadedFrom getLoadedFrom() {
		return Dispatcher.LoadedFrom.DISK;
	}

	private Bitmap decodeResource(Resources res, int id, Request data) {
		BitmapFactory.Options options = createBitmapOptions(data);
		if (data.hasSize()) {
			// First pass reads only the bounds to pick a sample size.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, id, options);
			// The second decode reuses these options, which now carry whatever
			// calculateInSampleSize derived from the measured bounds and the target size.
			calculateInSampleSize(data.targetWidth, data.targetHeight, options);
		}
		return BitmapFactory.decodeResource(res, id, options);
	}

}
