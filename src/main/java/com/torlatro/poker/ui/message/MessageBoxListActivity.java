/*
 * Message box screen that lists TableRecord conversations loaded from ChatDao and reloads them on
 * every resume. While the activity exists, EventBus events delivered on the main thread insert,
 * update, move to the front or remove entries in the adapter's list. Tapping a row either opens a
 * web page or marks the row read and opens the chat. A context-menu item deletes the entry.
 * readBackName has to run once the views are bound, which MessageBoxListActivity_ does in
 * onViewChanged.
 */
package com.torlatro.poker.ui.message;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.greenrobot.event.EventBus;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.event.ClubApplyEvent;
import com.torlatro.poker.event.ClubMessage;
import com.torlatro.poker.event.ClubStatus;
import com.torlatro.poker.event.IdHolder;
import com.torlatro.poker.event.IdOnly;
import com.torlatro.poker.event.Score;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.chat.params.ChatMessageHolder;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.common.WebViewActivity;
import com.torlatro.poker.ui.message.adapter.MessageBoxAdapter;
import com.torlatro.poker.utils.NotificationUtils;

import java.util.List;

public class MessageBoxListActivity
        extends BaseUserActionBarActivity
{

    ActionBarView actionBar;

    PullToRefreshListView listView;

    MessageBoxAdapter messageAdapter;

    /**
     * Removes the first record whose getPlayerCount equals id, unless type is 1, which leaves the
     * list as it is. The loop breaks right after a removal, so the for-each never goes on over a
     * list it changed. The same pattern is used in the other removal loops.
     */
    private void removeByKey(int id, int type) {
        for (TableRecord record : messageAdapter.getItems()) {
            if (record.getPlayerCount() == id) {
                if (type != 1) {
                    messageAdapter.getItems().remove(record);
                    messageAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    private void deleteMessage(TableRecord table) {
        // The entry leaves the screen first. Then the stored messages for its getMinBet key are
        // deleted and the chat is hidden in ChatDao.
        messageAdapter.getItems().remove(table);
        messageAdapter.notifyDataSetChanged();
        MessageDao.deleteByChat(this, table.getMinBet());
        ChatDao.hideChat(this, table);
    }

    /**
     * Records are matched on getMinBet. The list's own record is changed, not the one passed in,
     * so the shown row changes even when the argument is a different instance.
     */
    private void markRead(TableRecord table) {
        for (TableRecord oldRecord : messageAdapter.getItems()) {
            if (oldRecord.getMinBet() == table.getMinBet()) {
                oldRecord.setBbChips(0);
                messageAdapter.notifyDataSetChanged();
                ChatDao.clearUnread(this, oldRecord);
                break;
            }
        }
    }

    private void openChat(TableRecord session) {
        BaseUserActionBarActivity.start3(this, ChatActivity_.intentBuilder(this)
                .setChat(session).getIntent(), getTitle().toString());
    }

    /**
     * Matching uses matchesRecord. On a match the existing record takes the incoming extra, start
     * time and bbChips and moves to the front, keeping its other fields. With no match the
     * incoming record is added at the top.
     */
    private void upsertMessage(TableRecord spn) {
        boolean find = false;
        for (TableRecord table : messageAdapter.getItems()) {
            if (table.matchesRecord(spn)) {
                find = true;
                table.setExtra(spn.getExtra());
                table.setStartTime(spn.getStartTime());
                table.setBbChips(spn.getBbChips());
                table.setExtra(spn.getExtra());
                messageAdapter.moveToFront(table);
                break;
            }
        }
        if (!find)
            messageAdapter.insertItem(0, spn);
    }

    /**
     * Matching here is on equal getState, so the first record with the same state is overwritten.
     * It takes the extra, description, payload, name and start time, then moves to the front. With
     * no match the record is added at the top.
     */
    private void updateOrInsert(TableRecord s) {
        boolean find = false;
        for (TableRecord table : messageAdapter.getItems()) {
            if (table.getState() == s.getState()) {
                find = true;
                table.setExtra(s.getExtra());
                table.setDescription(s.getDescription());
                table.setPayload(s.getPayload());
                table.setTableName(s.getTableName());
                table.setStartTime(s.getStartTime());
                messageAdapter.moveToFront(table);
                break;
            }
        }
        if (!find)
            messageAdapter.insertItem(0, s);
    }

    private void loadMessages() {
        // The whole list is replaced with what ChatDao holds, dropping any in-memory changes made
        // by events.
        List<TableRecord> contacts = ChatDao.getAllChats(this);
        messageAdapter.setItems(contacts);
    }

    void readBackName() {
        super.setupActionBarView(actionBar);

        messageAdapter = new MessageBoxAdapter(this);
        listView.setAdapter(messageAdapter);
        // Pull-to-refresh is turned off. The list is reloaded only in onResume and changed by
        // events.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Relies on each row's tag holding its TableRecord.
                TableRecord object = (TableRecord) view.getTag();
                // State 3 rows open their payload as a URL and clear the message notification.
                // Every other row is marked read, then opened as a chat.
                if (object.getState() == 3) {
                    NotificationUtils.cancelMessageNotice();
                    WebViewActivity.builder(MessageBoxListActivity.this)
                            .url(object.getPayload()).start();
                } else {
                    markRead(object);
                    openChat(object);
                }
            }
        });
        ((ListView) listView.getRefreshableView()).setOnCreateContextMenuListener(this);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (info == null)
            return false;
        // The list's header takes the first position.
        TableRecord session = (TableRecord) messageAdapter.getItem(info.position - 1);
        // Id 1 is the delete item added in onCreateContextMenu. Other ids go straight to the base
        // class.
        switch (item.getItemId()) {
            case 1:
                deleteMessage(session);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with priority 100 means this activity receives an event before
        // lower-priority subscribers on the same thread mode. Registration happens before the
        // views exist, and it is undone in onDestroy.
        EventBus.getDefault().register(this, 100);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group 0, item id 1, order 1. The id must match the case in onContextItemSelected.
        menu.add(0, 1, 1, getResources().getString(R.string.menu_delete));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(IdHolder s) {
        // A null event or an id of 0 is ignored. Otherwise the first record with that owner id is
        // removed.
        if ((s != null) && (s.getValue() != 0)) {
            for (TableRecord table : messageAdapter.getItems()) {
                if (table.getOwnerId() == s.getValue()) {
                    messageAdapter.getItems().remove(table);
                    messageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void onEventMainThread(ClubApplyEvent s) {
        if (s != null) {
            // The read flag is set on the shared event object, so later subscribers see it as
            // read.
            s.setRead(true);
            TableRecord type = s.getClub();
            if (type != null)
                upsertMessage(type);
        }
    }

    public void onEventMainThread(IdOnly s) {
        // Same removal as for IdHolder, keyed on getId.
        if ((s != null) && (s.getId() != 0)) {
            for (TableRecord table : messageAdapter.getItems()) {
                if (table.getOwnerId() == s.getId()) {
                    messageAdapter.getItems().remove(table);
                    messageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void onEventMainThread(ClubMessage s) {
        if (s != null) {
            s.setRead(true);
        }
    }

    public void onEventMainThread(Score s) {
        // The first value is the key matched against getPlayerCount, and the second is the type
        // that can block the removal.
        removeByKey(s.getFirst(), s.getSecond());
    }

    public void onEventMainThread(ClubStatus s) {
        // Entries from this event are matched by state through updateOrInsert, not by
        // matchesRecord.
        if ((s != null) && (s.getClub() != null)) {
            s.setRead(true);
            TableRecord chat = s.getClub();
            updateOrInsert(chat);
        }
    }

    public void onEventMainThread(ChatMessageHolder s) {
        // A chat message upserts the record it carries, which moves that conversation to the top.
        if ((s != null) && (s.getUser() != null)) {
            TableRecord owner = s.getUser();
            upsertMessage(owner);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen rebuilds the list from storage.
        loadMessages();
    }
}
