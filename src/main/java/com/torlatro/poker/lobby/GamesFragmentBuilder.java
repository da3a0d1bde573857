/*
 * Creates a GamesFragment, gives it the builder's argument bundle and returns it typed as
 * GamesListFragment.
 */
package com.torlatro.poker.lobby;

public class GamesFragmentBuilder
    extends org.androidannotations.api.builder.FragmentBuilder<GamesFragmentBuilder, GamesListFragment> {
    public GamesListFragment build() {
        GamesFragment frag = new GamesFragment();
        frag.setArguments(args);
        return frag;
    }
}
