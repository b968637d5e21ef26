/*
 * Declares a chainable builder: add, remove, attach, detach and addWithTag each return a
 * FragmentEditor, so calls can be strung together before one of the three commit methods ends the
 * chain.
 */
package status.shayri.hindi.ramajan;

/**
 * A set of fragment operations that are applied together on commit.
 */
public abstract class FragmentEditor {

    public abstract FragmentEditor add(int containerViewId, BaseFragment fragment, String tag);

    public abstract FragmentEditor remove(BaseFragment fragment);

    public abstract FragmentEditor addWithTag(BaseFragment fragment, String tag);

    public abstract int commit();

    public abstract FragmentEditor attach(BaseFragment fragment);

    public abstract int commitAllowingStateLoss();

    public abstract FragmentEditor detach(BaseFragment fragment);

    public abstract void commitNow();
}
