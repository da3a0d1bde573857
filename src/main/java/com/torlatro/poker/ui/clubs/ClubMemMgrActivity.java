/*
 * Lists club members with check marks so several can be removed at once. readBackName sets up the
 * action bar, the adapter and item taps, and fills the list from club.removeSelf().
 * toggleSelectAll flips every entry. confirmDelete counts the checked entries and asks for
 * confirmation before removeSelectedMembers sends their ids, joined by commas, to
 * ClubApi.removeClubUser. The selection state lives on the SeatEntry items, which the adapter and
 * all these methods share.
 */
package com.torlatro.poker.ui.clubs;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.event.Counter;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.model.SeatEntry;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.clubs.adapter.PeopleCheckAdapter;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.user.view.PeopleCardView;
import com.torlatro.poker.utils.DialogUtils;

import de.greenrobot.event.EventBus;

public class ClubMemMgrActivity extends BaseUserActionBarActivity {

    TextView selectAllButton;

    TextView deleteButton;

    ListView memberList;
    
    ActionBarView actionBar;

    GameRoom club;
    
    PeopleCheckAdapter memberAdapter;
    
    /**
     * Reflects only the select-all button. Single taps on rows do not change it, so it can
     * disagree with the actual checks.
     */
    boolean allSelected = false;

    void toggleSelectAll() {
        allSelected = !allSelected;
        if (allSelected) {
            selectAllButton.setText(R.string.lbl_unSeleced);
        } else {
            selectAllButton.setText(R.string.lbl_selectAll);
        }

        for (SeatEntry entry : memberAdapter.getItems()) {
            entry.setSelected(allSelected);
        }

        memberAdapter.notifyDataSetChanged();
    }

    /**
     * The count picks the prompt: one selected entry uses the single-member message, two or more
     * use the plural message.
     */
    void confirmDelete() {
        int selected = 0;
        for (SeatEntry entry : memberAdapter.getItems()) {
            if (entry.isSelected()) {
                selected++;
            }
        }
        if (selected == 0) {
            showToast(R.string.toast_select_member_null_err);
        } else {
            DialogUtils.showTwoButtonResDialog(ClubMemMgrActivity.this, 0,
                    selected == 1 ? R.string.delete_club_member_confirm : R.string.delete_club_members_confirm,
                    R.string.btn_cancel, null, R.string.btn_confrm, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            removeSelectedMembers();
                        }
                    }).show();
        }
    }
    
    final void removeSelectedMembers() {
        // Comma-separated list of the selected members
        String idString = "";
        // Each selected entry adds the value of getOwner().getContactId(). Two entries give "x,y," before
        // the trim.
        for (SeatEntry entry : memberAdapter.getItems()) {
            if (entry.isSelected()) {
                idString += entry.getOwner().getContactId() + ",";
            }
        }

        // Drops the trailing comma, so "12,34," becomes "12,34".
        if (idString.length() > 1) {
            idString = idString.substring(0, idString.length() - 1);
        }

        // If nothing is selected, the string stays empty and no request is sent.
        if (!TextUtils.isEmpty(idString)) {
            ClubApi.removeClubUser(this, club.getOwner().getStatus(), idString, new Response.Listener<Void>() {

                @Override
                public void onResponse(Void response) {
                    // On success the screen closes and a Counter event is posted. The error
                    // listener is null.
                    showToast(R.string.toast_dissolution_success);
                    finish();
                    EventBus.getDefault().post(new Counter());
                }

            }, null);
        }
    }
    
    /**
     * Needs the views, the action bar and club set before it runs, because it reads memberList,
     * actionBar and club directly.
     */
    void readBackName() {
        setTitle(getResources().getString(R.string.title_Dissolution_members));
        super.setupActionBarView(actionBar);
        memberAdapter = new PeopleCheckAdapter(this);
        memberList.setAdapter(memberAdapter);
        memberList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The view's check mark and the entry's flag are flipped together, so they stay in
                // step without calling notifyDataSetChanged.
                if (view instanceof PeopleCardView) {
                    boolean checked = memberAdapter.getItems().get(position).isSelected();
                    ((PeopleCardView) view).setChecked(!checked);
                    memberAdapter.getItems().get(position).setSelected(!checked ? true : false);
                }

            }
        });

        memberAdapter.setItems(club.removeSelf());
        updateDeleteButton();
    }

    /**
     * Enabled only when club is non-null and removeSelf() returns a non-empty list; removeSelf()
     * is called up to twice. It runs only once, after setItems, so checking or unchecking rows
     * does not change it.
     */
    private void updateDeleteButton() {

        deleteButton.setEnabled(club != null && club.removeSelf() != null && club.removeSelf().size() > 0 );
    }
}
