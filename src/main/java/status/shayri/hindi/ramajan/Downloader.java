package status.shayri.hindi.ramajan;

import android.net.Uri;

import java.io.IOException;

/**
 * Fetches the bytes behind a uri.
 */
public interface Downloader {
	Response load(Uri uri, boolean localCacheOnly) throws IOException;
}
