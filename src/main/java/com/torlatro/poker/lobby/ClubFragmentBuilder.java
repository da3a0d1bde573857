package com.torlatro.poker.lobby;

/**
 * Always builds a ClubFragment, so the injected subclass runs and not the bare list. The setters
 * below write the keys ClubFragment reads.
 */
public class ClubFragmentBuilder extends org.a.a.a.c_2<ClubFragmentBuilder, ClubListFragment> {
    public ClubListFragment a() {
        ClubFragment frag = new ClubFragment();
        frag.setArguments(a);
        return frag;
    }

    public ClubFragmentBuilder setHideBack(boolean hideBack) {
        a.putBoolean("hidenback", hideBack);
        return this;
    }

    public ClubFragmentBuilder setLeftTitle(boolean leftTitle) {
        a.putBoolean("leftTitle", leftTitle);
        return this;
    }
}
