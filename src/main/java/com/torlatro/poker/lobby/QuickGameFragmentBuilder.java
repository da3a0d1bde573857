/*
 * Creates a QuickGameFragment with the builder's argument bundle and returns it as a
 * QuickGameBaseFragment.
 */
package com.torlatro.poker.lobby;

public class QuickGameFragmentBuilder
    extends org.androidannotations.api.builder.FragmentBuilder<QuickGameFragmentBuilder, QuickGameBaseFragment> {
    public QuickGameBaseFragment build() {
        QuickGameFragment frag = new QuickGameFragment();
        frag.setArguments(args);
        return frag;
    }
}
