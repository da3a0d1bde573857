/*
 * Builds the fragment as its view-finding subclass and passes on the arguments bundle that the
 * builder base collected.
 */
package com.torlatro.poker.lobby;

import org.androidannotations.api.builder.FragmentBuilder;

public class StatisticsFragmentBuilder extends FragmentBuilder<StatisticsFragmentBuilder, StatisticsFragment> {
    public StatisticsFragment build() {
        StatisticsFragmentInjected frag = new StatisticsFragmentInjected();
        frag.setArguments(args);
        return frag;
    }
}
