/*
 * Fills a table's info panel and keeps a horizontal list of seated contacts, through one lazily
 * created shared instance. bindTable shows the start button only to the owner, sets up or disables
 * the share row, writes blind, duration and status text, then seeds the seats with the current
 * user. updateSeats, addSeat and removeSeat change that list, and button clicks go to the single
 * registered TableActionListener. The RecyclerView and SeatAdapter exist only after bindTable or
 * updateSeats and are dropped by release, so addSeat and removeSeat need one of those calls first.
 */
package com.torlatro.poker.ui.chat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.chat.adapter.SeatAdapter;
import com.torlatro.poker.utils.AppUtils;
import com.lanmenex.devkit.core.util.StringUtils;

import java.util.List;

public class TableSeatsPanel {

    /**
     * Shared state: the listener and the seat list persist across bindTable calls until release.
     */
    static TableSeatsPanel instance;
    TableActionListener listener;
    RecyclerView seatList;
    SeatAdapter seatAdapter;

    public static TableSeatsPanel getInstance() {
        if (instance == null) {
            instance = new TableSeatsPanel();
        }
        return instance;
    }

    /**
     * Runs only while seatList is null, so the first rootView passed decides which RecyclerView is
     * used; later panel views reuse it.
     */
    private void initSeatList(Context context, View rootView) {
        if (seatList == null) {
            seatAdapter = new SeatAdapter(context);
            seatList = (RecyclerView) rootView.findViewById(R.id.currentSeats);
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            seatList.setLayoutManager(llm);
            seatList.setAdapter(seatAdapter);
        }
    }

    public void bindTable(Context context, View panelView, final TableSummary table) {
        View startBtn = panelView.findViewById(R.id.startButton);
        if (table.isOwnerSelf()) {
            startBtn.setVisibility(View.VISIBLE);
        } else {
            startBtn.setVisibility(View.GONE);
        }

        TextView blindValue = (TextView) panelView.findViewById(R.id.blindValue);
        TextView continueHourValue = (TextView) panelView.findViewById(R.id.continueHourValue);
        TextView inviteCode = (TextView) panelView.findViewById(R.id.inviteCode);
        TextView tvshare = (TextView) panelView.findViewById(R.id.tv_share);
        View sharelogo = panelView.findViewById(R.id.shareIcon);
        View shareLayout = panelView.findViewById(R.id.shareLayout);

        if (AppUtils.isShareDisabled()) {
            sharelogo.setVisibility(View.GONE);
            tvshare.setText(R.string.lbl_noshare_table_id);
            // Clearing the listener stops a click handler from an earlier binding still sharing
            // when sharing is now disabled.
            shareLayout.setOnClickListener(null);
        } else {
            tvshare.setText(R.string.lbl_share_table_id);
            sharelogo.setVisibility(View.VISIBLE);

            // The listener field is read at click time, so a listener set after binding still gets
            // the click.
            shareLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClicked(table);
                    }
                }
            });
        }

        blindValue.setText(table.getBlindsText());
        continueHourValue
                .setText(StringUtils.formatFloat(table.getLastingTime(), 1)
                        + context.getString(R.string.date_level_hour));
        inviteCode.setText(table.getStatusText());
        initSeatList(context, panelView);
        startBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStartGame(table.getTableId());
                }
            }
        });

        // Comes after initSeatList so the adapter exists; the adapter ignores the current user if
        // a seat with the same contact id is already present.
        seatAdapter.addSeat(UserPrefs.getCurrentUser());
    }

    public void updateSeats(Context context, View panelView, List<ContactItem> seats) {
        initSeatList(context, panelView);
        // The adapter keeps this list itself, so later addSeat and removeSeat calls change the
        // caller's list; null shows no seats.
        seatAdapter.setSeats(seats);
    }

    public void addSeat(ContactItem seat) {
        seatAdapter.addSeat(seat);
    }
    
    public void removeSeat(ContactItem seat){
        seatAdapter.removeSeat(seat);
    }

    public void setListener(TableActionListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the adapter before dropping it so the view shows no seats; the next bindTable or
     * updateSeats builds a new list and adapter.
     */
    public void release() {
        if (seatList != null) {
            seatList = null;
        }
        if (seatAdapter != null) {
            seatAdapter.setSeats(null);
            seatAdapter = null;
        }
    }

}
