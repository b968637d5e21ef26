package status.shayri.hindi.ramajan;

import java.io.IOException;

/**
 * A fetch answered with a status that carries no image.
 */
public class ResponseException extends IOException {
	public ResponseException(String message) {
		super(message);
	}
}
