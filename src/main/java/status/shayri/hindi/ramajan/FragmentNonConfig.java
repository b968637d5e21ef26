package status.shayri.hindi.ramajan;

/**
 * State of child fragments kept across a configuration change; an opaque holder.
 */
class FragmentNonConfig {
}
