// Stand-in for the AdMob and Audience Network interstitials (not the real SDKs): nothing ever
// loads, isLoaded() is false and show() shows nothing. Each load reports "no ad" on the main
// looper to the listener set by then.
package status.shayri.hindi.ramajan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAd implements Ad {
	private AdListener adListener;
	private InterstitialAdListener interstitialListener;

	public InterstitialAd(Context context) {
	}

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.adListener = listener;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.interstitialListener = listener;
	}

	public void loadAd(AdRequest request) {
		loadAd();
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
				if (interstitialListener != null) {
					interstitialListener.onError(InterstitialAd.this, new AdError());
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
