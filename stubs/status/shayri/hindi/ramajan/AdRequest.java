// Stand-in for AdMob's ad request (not the real SDK): carries nothing.
package status.shayri.hindi.ramajan;

public class AdRequest {
	/** AdMob's "no fill" error code, which every stand-in load reports. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
