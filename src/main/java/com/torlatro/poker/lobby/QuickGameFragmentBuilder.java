package com.torlatro.poker.lobby;

/**
 * Builds a QuickGameFragment with an empty argument set; no options are defined.
 */
public class QuickGameFragmentBuilder
    extends org.a.a.a.c_2<QuickGameFragmentBuilder, QuickGameBaseFragment> {
    public QuickGameBaseFragment a() {
        QuickGameFragment frag = new QuickGameFragment();
        frag.setArguments(a);
        return frag;
    }
}
