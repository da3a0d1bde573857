/*
 * Builds a ClubFragment that carries its argument bundle. The two setters store booleans under the
 * keys that ClubFragment.readArguments reads, and each returns the builder so calls can be
 * chained.
 */
package com.torlatro.poker.lobby;

public class ClubFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ClubFragmentBuilder, ClubListFragment> {
    public ClubListFragment build() {
        ClubFragment frag = new ClubFragment();
        frag.setArguments(args);
        return frag;
    }

    public ClubFragmentBuilder setHideBack(boolean hideBack) {
        args.putBoolean("hidenback", hideBack);
        return this;
    }

    public ClubFragmentBuilder setLeftTitle(boolean leftTitle) {
        args.putBoolean("leftTitle", leftTitle);
        return this;
    }
}
