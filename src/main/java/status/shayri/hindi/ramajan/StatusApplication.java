/*
 * Application subclass that exposes banner, interstitial and native ad unit identifiers as public
 * static strings, so they can be read from anywhere without an instance.
 */
package status.shayri.hindi.ramajan;

import android.app.Application;

public class StatusApplication extends  Application{
	
	
	public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
	public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
	public static String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
	public static String facebookNativeId = "YOUR_FACEBOOK_NATIVE_ID";
	
}
