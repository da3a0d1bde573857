/*
 * Holds one seat row's avatar image view, found by id in the inflated item, plus the SeatAdapter
 * that created the row.
 */
package com.torlatro.poker.ui.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

class SeatViewHolder extends RecyclerView.ViewHolder {

    public ShapeNetworkImageView avatar;

    final SeatAdapter adapter;

    public SeatViewHolder(SeatAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        avatar = (ShapeNetworkImageView) view.findViewById(R.id.avatar);
    }

}
