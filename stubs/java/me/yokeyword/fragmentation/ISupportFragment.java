// Small replacement of Fragmentation's ISupportFragment for this app: the fragment type that
// SupportActivity and SupportFragment load, show, start and hand Back to.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Returns true when the fragment consumed the Back press. */
    boolean onBackPressedSupport();
}
