/*
 * Callback for sharing a table and starting a game by id.
 */
package com.torlatro.poker.ui.chat;

import com.torlatro.poker.model.TableSummary;

public interface TableActionListener {
    void onShareClicked(TableSummary table);

    void onStartGame(int tableId);
}
