/*
 * Callbacks that GameTableAdapter uses to report a tap on a table card or on the add tile.
 */
package com.torlatro.poker.ui.games.adapter;

import com.torlatro.poker.model.TableSummary;

public interface GameTableListener
{
    void onItemClick(TableSummary table);

    void onAddClick();
}
