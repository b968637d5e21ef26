/*
 * Fetches a URI over HttpURLConnection and returns the body stream with a flag that says whether
 * the HTTP cache served it. From API 14 onward, load first installs a process-wide
 * HttpResponseCache, so connections with caching enabled can be answered from disk. Error statuses
 * disconnect and surface as ResponseException.
 */
package status.shayri.hindi.ramajan;

import android.content.Context;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionDownloader implements Downloader {
	static final String RESPONSE_SOURCE = "X-Android-Response-Source";
	private static final Object LOCK = new Object();
	static volatile Object cache;

	private final Context context;

	public UrlConnectionDownloader(Context context) {
		this.context = context.getApplicationContext();
	}

	protected HttpURLConnection openConnection(Uri path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(
				path.toString()).openConnection();
		// Allows 15 s to connect and 20 s between reads. Either timeout surfaces as an IOException
		// from the calls below.
		connection.setConnectTimeout(15 * 1000);
		connection.setReadTimeout(20 * 1000);
		return connection;
	}

	@Override
	public Response load(Uri uri, boolean localCacheOnly) throws IOException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			installResponseCache(context);
		}

		HttpURLConnection connection = openConnection(uri);
		connection.setUseCaches(true);
		if (localCacheOnly) {
			// only-if-cached with a max-age of Integer.MAX_VALUE accepts a stored response of any
			// age and does not go to the network.
			connection.setRequestProperty("Cache-Control",
					"only-if-cached,max-age=" + Integer.MAX_VALUE);
		}

		int responseCode = connection.getResponseCode();
		// Any status of 300 or above counts as failure, including a redirect that was not
		// followed.
		if (responseCode >= 300) {
			connection.disconnect();
			throw new ResponseException(responseCode + " "
					+ connection.getResponseMessage());
		}

		String responseSource = connection.getHeaderField(RESPONSE_SOURCE);
		boolean fromCache = BitmapUtils.isFromCache(responseSource);

		return new Response(connection.getInputStream(), fromCache);
	}

	private static void installResponseCache(Context context) {
		// Double-checked locking on the volatile field installs the cache at most once. If install
		// throws, the field stays null and the next load tries again.
		if (cache == null) {
			try {
				synchronized (LOCK) {
					if (cache == null) {
						cache = ResponseCacheInstaller.install(context);
					}
				}
			} catch (IOException ignored) {

			}
		}
	}

	static class ResponseCacheInstaller {

		static Object install(Context context) throws IOException {
			File cacheDir = BitmapUtils.getCacheDir(context);
			HttpResponseCache cache = HttpResponseCache.getInstalled();
			// Reuses a cache already installed for the process and installs a new one only when
			// none exists.
			if (cache == null) {
				cache = HttpResponseCache.install(cacheDir,
						BitmapUtils.calculateCacheSize(cacheDir));
			}
			return cache;
		}

	}
}
