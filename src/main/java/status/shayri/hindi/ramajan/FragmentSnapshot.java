/*
 * Captures a BaseFragment's class name, ids, tag and flags so they can pass through a Parcel and
 * later be rebuilt. One constructor copies them from a live fragment, and the other reads them
 * back in the exact order writeToParcel writes them. instantiate creates the fragment by class
 * name once, caches it and pushes the saved values back onto it.
 */
package status.shayri.hindi.ramajan;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Parcelable record of a fragment's saved state, used to recreate it.
 */
final class FragmentSnapshot implements Parcelable {
	final String className;
	final int fragmentId;
	final int containerId;
	final String tag;
	final boolean retainInstance;
	final boolean detached;
	final int transition;
	final Bundle arguments;
	final boolean hidden;
	final boolean userVisibleHint;

	/**
	 * The fragment constructor leaves this null. The Parcel constructor reads it as the last
	 * field, and instantiate hands it to the rebuilt fragment.
	 */
	Bundle savedState;

	/**
	 * Cache for instantiate: once it is set, later calls return the same object and only refresh
	 * childNonConfig.
	 */
	BaseFragment fragment;

	public FragmentSnapshot(BaseFragment frag) {
		className = frag.getClass().getName();
		fragmentId = frag.fragmentId;
		retainInstance = frag.retainInstance;
		containerId = frag.containerId;
		transition = frag.transition;
		tag = frag.tag;
		detached = frag.detached;
		hidden = frag.hidden;
		arguments = frag.arguments;
		userVisibleHint = frag.userVisibleHint;
	}

	public FragmentSnapshot(Parcel in) {
		className = in.readString();
		fragmentId = in.readInt();
		// Booleans travel as ints, so any non-zero value reads back as true.
		retainInstance = in.readInt() != 0;
		containerId = in.readInt();
		transition = in.readInt();
		tag = in.readString();
		detached = in.readInt() != 0;
		hidden = in.readInt() != 0;
		arguments = in.readBundle();
		userVisibleHint = in.readInt() != 0;
		savedState = in.readBundle();
	}

	public BaseFragment instantiate(FragmentHost fm,
			BaseFragment parent, FragmentNonConfig childNonConfig) {
		if (fragment == null) {
			final Context context = fm.getContext();
			if (arguments != null) {
				// Setting the context's class loader before the bundles are unpacked lets custom
				// Parcelable values inside them be resolved with the app's classes.
				arguments.setClassLoader(context.getClassLoader());
			}
			fragment = BaseFragment.instantiate(context,
					className, arguments);
			if (savedState != null) {
				savedState.setClassLoader(context.getClassLoader());
				fragment.savedState = savedState;
			}
			fragment.setFragmentId(fragmentId, parent);
			fragment.retainInstance = retainInstance;
			fragment.restored = true;
			fragment.containerId = containerId;
			fragment.transition = transition;
			fragment.tag = tag;
			fragment.detached = detached;
			fragment.hidden = hidden;
			fragment.userVisibleHint = userVisibleHint;
			fragment.fragmentManager = fm.fragmentManager;
			if (FragmentManagerCore.DEBUG) Log.v("FragmentManager",
					"Instantiated fragment " + fragment);
		}
		// This runs on every call, even when the cached fragment is returned.
		fragment.childNonConfig = childNonConfig;
		return fragment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here must match the Parcel constructor exactly, because reordering
		// either side shifts every later read.
		dest.writeString(className);
		dest.writeInt(fragmentId);
		dest.writeInt(retainInstance ? 1 : 0);
		dest.writeInt(containerId);
		dest.writeInt(transition);
		dest.writeString(tag);
		dest.writeInt(detached ? 1 : 0);
		dest.writeInt(hidden ? 1 : 0);
		dest.writeBundle(arguments);
		dest.writeInt(userVisibleHint ? 1 : 0);
		dest.writeBundle(savedState);
	}
	
	public static final Parcelable.Creator<FragmentSnapshot> CREATOR = new Parcelable.Creator<FragmentSnapshot>() {
		@Override
		public FragmentSnapshot createFromParcel(Parcel in) {
			return new FragmentSnapshot(in);
		}

		@Override
		public FragmentSnapshot[] newArray(int size) {
			return new FragmentSnapshot[size];
		}
	};

}
