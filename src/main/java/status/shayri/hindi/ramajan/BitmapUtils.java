package status.shayri.hindi.ramajan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Helpers for the image loader: resources behind android.resource:// uris and the http cache.
 */
final class BitmapUtils {
	private static final int MIN_CACHE_SIZE = 5 * 1024 * 1024;
	private static final int MAX_CACHE_SIZE = 50 * 1024 * 1024;

	/**
	 * The resources of the package named as the uri's authority.
	 */
	static Resources getResources(Context context, Request data) throws FileNotFoundException {
		String pkg = data.uri.getAuthority();
		if (pkg == null || pkg.equals(context.getPackageName())) {
			return context.getResources();
		}
		try {
			return context.getPackageManager().getResourcesForApplication(pkg);
		} catch (PackageManager.NameNotFoundException e) {
			throw new FileNotFoundException("No package " + pkg + ": " + data.uri);
		}
	}

	/**
	 * android.resource://pkg/123 names the id; android.resource://pkg/type/name is looked up.
	 */
	static int getResourceId(Resources resources, Request data) throws FileNotFoundException {
		List<String> segments = data.uri.getPathSegments();
		int id = 0;
		if (segments.size() == 1) {
			try {
				id = Integer.parseInt(segments.get(0));
			} catch (NumberFormatException e) {
				id = 0;
			}
		} else if (segments.size() == 2) {
			id = resources.getIdentifier(segments.get(1), segments.get(0), data.uri.getAuthority());
		}
		if (id == 0) {
			throw new FileNotFoundException("No resource: " + data.uri);
		}
		return id;
	}

	/**
	 * The response-source header reads "CACHE 200" for a stored copy and
	 * "CONDITIONAL_CACHE 304" for one the server confirmed.
	 */
	static boolean isFromCache(String responseSource) {
		if (responseSource == null) {
			return false;
		}
		String[] parts = responseSource.split(" ", 2);
		return "CACHE".equals(parts[0])
				|| ("CONDITIONAL_CACHE".equals(parts[0]) && parts.length > 1 && parts[1].startsWith("304"));
	}

	static File getCacheDir(Context context) {
		File cache = new File(context.getApplicationContext().getCacheDir(), "image-cache");
		cache.mkdirs();
		return cache;
	}

	/**
	 * 2% of the size of the cache's disk, kept between 5 and 50 MB.
	 */
	static long calculateCacheSize(File dir) {
		long size = MIN_CACHE_SIZE;
		try {
			StatFs statFs = new StatFs(dir.getAbsolutePath());
			size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50;
		} catch (IllegalArgumentException ignored) {
		}
		return Math.max(Math.min(size, MAX_CACHE_SIZE), MIN_CACHE_SIZE);
	}
}
