/*
 * Covers the image loader, the promo request JSON and the HTTP GET helper. Image loads go through
 * Dispatcher.with(context).load(uri).placeholder(...).error(...).into(view). The placeholder shows
 * at once, and TestSupport.idleUntil then pumps the main looper until background loading replaces
 * it. HTTP cases run a local server from TestSupport and stop it in finally.
 */
package status.shayri.hindi.ramajan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Two distinct drawable objects let assertSame tell the placeholder and the error image apart.
	 */
	private final Drawable placeholder = new ColorDrawable(1);
	private final Drawable error = new ColorDrawable(2);

	@Test
	public void resourceImageIsDownsampledToTheViewSize() throws Exception {
		final ImageView view = new ImageView(context);
		// Laying out the view at 20x20 gives the loader a target size to downsample toward.
		view.layout(0, 0, 20, 20);
		Dispatcher.with(context).load("android.resource://" + context.getPackageName() + "/drawable/icon")
				.placeholder(placeholder).error(error).into(view);
		// into() sets the placeholder synchronously, before any background work finishes.
		assertSame(placeholder, view.getDrawable());
		TestSupport.idleUntil(() -> view.getDrawable() != placeholder);
		// 96 px halved while both sides stay at least 20: sample size 4.
		assertEquals(24, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void failedDownloadLeavesTheErrorDrawable() throws Exception {
		// Answers 404 with an empty body, so the download fails.
		HttpServer server = TestSupport.serve(404, new byte[0]);
		try {
			final ImageView view = new ImageView(context);
			Dispatcher.with(context).load(TestSupport.url(server, "/missing.png"))
					.placeholder(placeholder).error(error).into(view);
			TestSupport.idleUntil(() -> view.getDrawable() != placeholder);
			assertSame(error, view.getDrawable());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void promoRequestNamesCategoryAndPackage() throws Exception {
		// build returns a JSON string, which is parsed back here to check its two fields.
		JSONObject request = new JSONObject(RequestBuilder.build("1", "status.shayri.hindi.ramajan"));
		assertEquals("1", request.getString("cat_id"));
		assertEquals("status.shayri.hindi.ramajan", request.getString("package_name"));
	}

	@Test
	public void httpGetReturnsTheBodyAndThrowsOnErrorStatus() throws Exception {
		HttpServer ok = TestSupport.serve(200, "{\"result\":{}}".getBytes(StandardCharsets.UTF_8));
		HttpServer broken = TestSupport.serve(500, new byte[0]);
		try {
			// A 200 body comes back unchanged as a string.
			assertEquals("{\"result\":{}}", HttpClient.get(TestSupport.url(ok, "/?str=x")));
			try {
				HttpClient.get(TestSupport.url(broken, "/"));
				fail();
			} catch (IOException expected) {
				// For a non-2xx reply, the IOException message begins with the status code.
				assertTrue(expected.getMessage().startsWith("500"));
			}
		} finally {
			ok.stop(0);
			broken.stop(0);
		}
	}
}
