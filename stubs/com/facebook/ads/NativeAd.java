// Stand-in for Audience Network's native ad (not the real SDK). Nothing loads: loadAd() reports an
// error on the main looper, and the content getters return null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import status.shayri.hindi.ramajan.AdListener;

public class NativeAd implements Ad {
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(NativeAd.this, new AdError());
				}
			}
		});
	}

	public Object getAdIcon() {
		return null;
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public String getAdCallToAction() {
		return null;
	}

	public String getAdSocialContext() {
		return null;
	}

	/** Puts an image into a view. */
	public static void downloadAndDisplayImage(Object image, ImageView view) {
	}

	/** Registers the views that open the ad. */
	public void registerViewForInteraction(View view, List<View> clickableViews) {
	}
}
