package com.torlatro.poker.ui.common;

/**
 * Callbacks of ActionBarView's buttons; ActionBarView calls onBackClick when its back area is
 * tapped.
 */
public interface ActionBarListener {

    void onBackClick();

    default void onRightClick() {
    }
}
