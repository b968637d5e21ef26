// Stand-in for Audience Network's banner size (not the real SDK).
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
