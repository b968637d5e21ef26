package status.shayri.hindi.ramajan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the app's fragments. The fields hold the state that FragmentSnapshot captures and
 * restores.
 */
public class BaseFragment extends Fragment {
	int fragmentId = -1;
	boolean retainInstance;
	int containerId;
	int transition;
	String tag;
	boolean detached;
	boolean hidden;
	Bundle arguments;
	boolean userVisibleHint = true;
	Bundle savedState;
	boolean restored;
	FragmentManager fragmentManager;
	FragmentNonConfig childNonConfig;

	/**
	 * The parent is accepted for the caller's sake; only the id is kept.
	 */
	final void setFragmentId(int id, BaseFragment parent) {
		fragmentId = id;
	}

	/**
	 * Creates the named fragment class through its empty constructor, with the arguments set on
	 * it.
	 */
	public static BaseFragment instantiate(Context context, String className, Bundle args) {
		BaseFragment fragment = (BaseFragment) Fragment.instantiate(context, className, args);
		fragment.arguments = args;
		return fragment;
	}
}
