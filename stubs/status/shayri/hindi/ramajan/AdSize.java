// Stand-in for AdMob's banner size (not the real SDK).
package status.shayri.hindi.ramajan;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
