// Stand-in for the ad SDKs' listener (not the real SDK): AdMob's loaded/failed callbacks and
// Audience Network's banner callbacks. The stand-in ads only ever report "no ad".
package status.shayri.hindi.ramajan;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onError(Ad ad, AdError error) {
	}

	public void onAdLoaded(Ad ad) {
	}

	public void onAdClicked(Ad ad) {
	}

	public void onLoggingImpression(Ad ad) {
	}
}
