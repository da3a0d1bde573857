package com.torlatro.poker.lobby;

/**
 * Builds a GamesFragment with an empty argument set; no options are defined.
 */
public class GamesFragmentBuilder
    extends org.a.a.a.c_2<GamesFragmentBuilder, GamesListFragment> {
    public GamesListFragment a() {
        GamesFragment frag = new GamesFragment();
        frag.setArguments(a);
        return frag;
    }
}
