package status.shayri.hindi.ramajan;

import java.io.InputStream;

/**
 * A fetched body and whether it came from the response cache.
 */
public class Response {
	final InputStream stream;
	final boolean cached;

	public Response(InputStream stream, boolean cached) {
		this.stream = stream;
		this.cached = cached;
	}
}
