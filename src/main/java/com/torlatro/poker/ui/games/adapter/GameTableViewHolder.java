/*
 * Holds the child views of one itemview_game_table row. They are looked up once, when the row is
 * created, so GameTableAdapter's onBindViewHolder can set them on every bind without searching
 * again.
 */
package com.torlatro.poker.ui.games.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.poker.R;

class GameTableViewHolder
        extends ViewHolder
{

    public TextView blindView;
    public TextView seatsView;
    public TextView leaveTimeView;
    public TextView tableNameView;
    public ImageView addIcon;
    /**
     * A plain View is enough because the adapter only changes its visibility.
     */
    public View detailLayout;
    final GameTableAdapter adapter;

    public GameTableViewHolder(GameTableAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each id has to be in the row layout. If one is missing, its field stays null, and
        // binding fails when the adapter uses it.
        blindView = ((TextView) itemView.findViewById(R.id.blindValue));
        seatsView = ((TextView) itemView.findViewById(R.id.seatsValue));
        leaveTimeView = ((TextView) itemView.findViewById(R.id.leaveTime));
        tableNameView = ((TextView) itemView.findViewById(R.id.tableName));
        addIcon = ((ImageView) itemView.findViewById(R.id.addIcon));
        detailLayout = itemView.findViewById(R.id.detailLayout);
    }
}
