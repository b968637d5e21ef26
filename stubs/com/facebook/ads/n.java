// Stand-in for Audience Network's native ad (not the real SDK; it has no readable name here, so
// its members keep the names the app calls). Nothing loads: b() reports an error on the main
// looper, and the content getters return null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import status.shayri.hindi.ramajan.AdListener;

public class n implements Ad {
	private AdListener listener;

	public n(Context context, String placementId) {
	}

	/** Sets the listener. */
	public void a(AdListener listener) {
		this.listener = listener;
	}

	/** Loads the ad. */
	public void b() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(n.this, new AdError());
				}
			}
		});
	}

	/** The icon image. */
	public Object d() {
		return null;
	}

	/** Title, body, call to action and social context. */
	public String f() {
		return null;
	}

	public String g() {
		return null;
	}

	public String h() {
		return null;
	}

	public String i() {
		return null;
	}

	/** Puts an image into a view. */
	public static void a(Object image, ImageView view) {
	}

	/** Registers the views that open the ad. */
	public void a(View view, List<View> clickableViews) {
	}
}
