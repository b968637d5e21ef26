package status.shayri.hindi.ramajan;

/**
 * Switches for fragment bookkeeping.
 */
final class FragmentManagerCore {
	/** Logs each recreated fragment when true. */
	static boolean DEBUG = false;
}
