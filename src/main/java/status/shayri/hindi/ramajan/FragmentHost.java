package status.shayri.hindi.ramajan;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * What a recreated fragment is attached to: a context and its fragment manager.
 */
class FragmentHost {
	private final Context context;
	final FragmentManager fragmentManager;

	FragmentHost(Context context, FragmentManager fragmentManager) {
		this.context = context;
		this.fragmentManager = fragmentManager;
	}

	Context getContext() {
		return context;
	}
}
