/*
 * Handles the quick game screen: joining a table by invite code and opening the create-game
 * screen. joinRoomById checks the code, shows a cancellable progress dialog and asks PokerApi to
 * verify it. The reply decides between the table's chat and the game itself. It then announces the
 * table with a GameCreateEvent, which GamesListFragment uses to put the table at the top of its
 * list.
 */
package com.torlatro.poker.lobby;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.PokerApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.event.GameCreateEvent;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.BaseFragment;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.common.ActionBarView;
import com.torlatro.poker.ui.games.GameCreateActivity_;
import com.torlatro.poker.utils.GameUtils;
import com.lanmenex.devkit.view.ClearableEditText;
import com.lanmenex.devkit.volley.VolleyHelper;

public class QuickGameBaseFragment extends BaseFragment {
    ActionBarView actionBar;

    ClearableEditText roomIdInput;

    void init() {
        actionBar.setTitleName(getString(R.string.title_quick_game));
        actionBar.attachActivity(getActivity());
        actionBar.setBackHidden(true);

    }

    private void openChat(TableRecord table) {
        BaseUserActionBarActivity.start3(getActivity(), ChatActivity_.intentBuilder(getActivity()).setChat(table).getIntent(),
                getString(R.string.title_quick_game));
    }

    private void enterRoom(TableSummary table) {
        GameUtils.openGame(getActivity(), table.getTableId(), table.getSeatedPlayers() > 0);
    }

    void joinRoomById() {
        // Surrounding spaces are trimmed, so a code made only of spaces counts as empty and shows
        // room_id_null_err without sending any request.
        final String inviteCode = roomIdInput.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode.trim())) {
            showToast(R.string.room_id_null_err);
        } else {
            showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog asks VolleyHelper to cancel requests for this activity
                    // and tells the user with a toast.
                    VolleyHelper.getInstance(getActivity()).cancel(getActivity());
                    showToast(R.string.request_cancel);
                }
            });
            PokerApi.verifyTable(getActivity(), inviteCode.trim(), new Response.Listener<TableSummary>() {

                @Override
                public void onResponse(TableSummary table) {
                    dismissProgress();

                    // State 0 saves the table as a chat through ChatDao before opening it, and
                    // state 1 enters the game. Any other state opens nothing but still posts the
                    // event and clears the input.
                    if (table.getTableState() == 0) {
                        TableRecord record = TableRecord.fromTable(table);
                        ChatDao.saveChat(getActivity(), record);
                        openChat(record);
                    } else if (table.getTableState() == 1) {
                        enterRoom(table);
                    }
                    de.greenrobot.event.EventBus.getDefault().post(new GameCreateEvent(table, 1));
                    roomIdInput.getText().clear();

                }
            }, new ErrorHandler(getActivity()) {
                @Override
                public void showError(int err, String errMsg) {
                    // The progress dialog is dismissed on failure too, after the base handler
                    // shows the error.
                    super.showError(err, errMsg);
                    dismissProgress();
                }
            });

        }
    }

    void openCreateGame() {
        BaseUserActionBarActivity.start3(getActivity(), GameCreateActivity_.intentBuilder(getActivity()).getIntent(), getString(R.string.title_quick_game));
    }
}
