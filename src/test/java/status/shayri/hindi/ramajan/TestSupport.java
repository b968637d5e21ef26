/*
 * Helpers for tests that wait on background threads or talk to HTTP. idleUntil polls a condition
 * while pumping the main looper, and serve and url set up a one-response local server and build
 * addresses on its bound port.
 */
package status.shayri.hindi.ramajan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

final class TestSupport {
	/** Runs the main looper until work from background threads has arrived. */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		// There is a 10-second deadline; once it passes with the condition still false, the
		// assertion fails the test.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Sleeping lets background threads progress, and the idle then delivers whatever they
			// posted to the main looper.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A server on 127.0.0.1 answering every path with the given status and body. */
	static HttpServer serve(final int status, final byte[] body) throws Exception {
		// Port 0 lets the system choose a free port, and backlog 0 takes the default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of 0, as for the empty bodies, makes the server use chunked encoding;
			// closing the stream ends the response.
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String url(HttpServer server, String path) {
		// Reads the port chosen at bind time, so callers never hard-code one.
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}
}
