/*
 * Backs a horizontal RecyclerView of seat avatars with a list of ContactItem whose contact ids are
 * kept unique. Each row inflates the member avatar layout and loads getRemark() into the avatar,
 * with a default avatar picked by the contact's status as placeholder.
 */
package com.torlatro.poker.ui.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter<SeatViewHolder> {

    private Context context;

    /**
     * Null until the first addSeat or setSeats, in which case getItemCount reports 0.
     */
    List<ContactItem> seats;

    public SeatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return seats == null ? 0 : seats.size();
    }

    @Override
    public SeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the item root's layout params are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_avatar_club_member, null);
        return new SeatViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(SeatViewHolder holder, int position) {
        SeatViewHolder seatHolder = holder;
        ContactItem seat = seats.get(position);
        ImageUtils.loadImageWithPlaceholder(seatHolder.avatar, seat.getRemark(),
                AppUtils.getDefaultAvatar(seat.getStatus()));
    }

    public void addSeat(ContactItem seat) {
        if (seats == null) {
            seats = new ArrayList<ContactItem>();
        }
        // A linear scan on contact id; a contact whose id is already present is not added and
        // causes no refresh.
        boolean exists = false;
        for (ContactItem item : seats) {
            if (item.getContactId() == seat.getContactId()) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            seats.add(seat);
            notifyDataSetChanged();
        }
    }

    public void setSeats(List<ContactItem> seats) {
        this.seats = seats;
        notifyDataSetChanged();
    }
    public void removeSeat(ContactItem seat){
        // A contact id of 0 counts as no id, so such a seat is never removed.
        if(seats==null||seats.size()==0||seat==null||seat.getContactId()==0){
            return;
        }
        // Only the first match is removed, and the immediate break keeps the for-each loop from
        // continuing over the changed list.
        for(ContactItem item:seats){
            if(item.getContactId()==seat.getContactId()){
                seats.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
