package com.torlatro.poker.lobby;

import org.rallalin.intent.c_2;

public class StatisticsFragmentBuilder extends c_2<StatisticsFragmentBuilder, StatisticsFragment> {
    public StatisticsFragment a() {
        StatisticsFragmentInjected frag = new StatisticsFragmentInjected();
        frag.setArguments(a);
        return frag;
    }
}
