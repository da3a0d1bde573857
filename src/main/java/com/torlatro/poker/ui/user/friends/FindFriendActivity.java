/*
 * Lets the user search other users by name and then add one as a friend or, for pinned users, open
 * the verification screen. search() reads the input, shows a cancelable progress dialog and sends
 * a request under Volley tag 1, and a non-empty result replaces the adapter's items. A row's
 * callback either asks for confirmation or sends an add request under tag 2. On success that
 * request posts a CountNotice, which this activity also receives through EventBus to mark the row
 * muted. searchInput and listView must be assigned, and setupList called, before search or any
 * list callback runs. EventBus registration lasts from onCreate to onDestroy.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.event.count.CountNotice;
import com.torlatro.poker.event.count.CountUpdate;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.user.friends2.PeopleAdapter;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.ResultCallback;
import com.lanmenex.devkit.core.util.KeyboardUtils;
import com.lanmenex.devkit.volley.VolleyHelper;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindFriendActivity extends BaseActivity {

    /**
     * Assigned by FindFriendActivity_ once the layout is set, and null until then.
     */
    EditText searchInput;
    ListView listView;

    /**
     * Created in setupList and null before it, which is why both EventBus handlers check it first.
     */
    private PeopleAdapter adapter;

    /**
     * Searches use tag 1 and add-friend requests use tag 2, so each progress dialog's cancel
     * listener cancels only its own kind of request.
     */
    VolleyHelper volleyHelper;

    /**
     * Click targets that FindFriendActivity_ attaches to the back button and to the search view.
     */
    void goBack() {
        onBackPressed();
    }

    void onSearchClicked() {
        search();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        volleyHelper = VolleyHelper.getInstance(this);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers get
        // CountNotice and CountUpdate only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Runs on the main thread for each CountNotice. The first list item whose contact id equals
     * countS.getCount() is marked muted, and the list is redrawn. Events that arrive before setupList, or
     * that match no item, are ignored.
     */
    public void onEventMainThread(CountNotice countS){
        if(adapter != null){
            List<ContactItem> items = adapter.getItems();
            boolean flag = false;
            for(ContactItem item : items){
                if(item.getContactId() == countS.getCount()){
                    item.setMuted(true);
                    flag = true;
                    break;
                }
            }
            if(flag){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counterpart of the CountNotice handler, but the matching item is unmuted. Only the first match
     * changes, and the list is redrawn only when something changed.
     */
    public void onEventMainThread(CountUpdate countB){
        if(adapter != null){
            List<ContactItem> items = adapter.getItems();
            boolean flag = false;
            for(ContactItem item : items){
                if(item.getContactId() == countB.getCount()){
                    item.setMuted(false);
                    flag = true;
                    break;
                }
            }
            if(flag){
                adapter.notifyDataSetChanged();
            }
        }
    }

    final void search() {
        // TextUtils.isEmpty treats null and an empty string alike, so either one shows the error
        // on the field and sends no request.
        String text = getInputText(searchInput);

        if (TextUtils.isEmpty(text)) {
            searchInput.setError(getString(R.string.name_required));
            searchInput.requestFocus();
        } else {

            // Cancelling the dialog cancels tag 1, which is the tag the search request is queued
            // under below.
            showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    showToast(R.string.request_cancel);
                    volleyHelper.cancel(1);
                }
            });
            Request<ArrayList<ContactItem>> request =
                    UserRequests.searchUser(text, new Response.Listener<ArrayList<ContactItem>>() {
                        @Override
                        public void onResponse(ArrayList<ContactItem> response) {
                            dismissProgress();
                            // The keyboard is hidden in both the success path and the error path.
                            KeyboardUtils.hideKeyboard(FindFriendActivity.this);
                            // An empty result leaves the previous results in the adapter and only
                            // shows the not-found message.
                            if (response.isEmpty()) {
                                showMessage(R.string.user_not_found);
                            } else {
                                setResults(response);
                            }
                        }
                    }, new ErrorHandler(this) {
                        @Override
                        public void showError(int errorCode, String message) {
                            dismissProgress();
                            KeyboardUtils.hideKeyboard(FindFriendActivity.this);
                            // Progress is dismissed before the base ErrorHandler shows its
                            // message, which is the reverse of the order in addFriend.
                            super.showError(errorCode, message);
                        }
                    });

            volleyHelper.execute(request, 1);
        }


    }

    private void setResults(ArrayList<ContactItem> response) {
       // Replaces the adapter's items. It depends on setupList having already created the adapter.
       adapter.setItems(response);
    }

    void setupList() {

        // The keyboard's search action runs the same search as the search view. Only that action
        // is consumed, and other actions return false and pass through.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    search();
                    return true;
                }
                return false;
            }
        });

        // Starts with an empty list, so nothing is shown until a search returns results.
        adapter = new PeopleAdapter(this, new ArrayList<ContactItem>());
        adapter.setCallback(new ResultCallback<ContactItem>() {
            @Override
            public void onSuccess(final ContactItem entity) {
                // Pinned users are asked through the verification screen, others are added directly
                if (entity.isPinned()) {
                    showAddFriendDialog(entity);
                } else {
                    addFriend(entity);
                }

            }

            @Override
            public void onError(String message) {

            }
        });
        listView.setAdapter(adapter);
    }

    private void addFriend(final ContactItem entity) {
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Tag 2 matches the add request below, so cancelling here leaves a running search
                // untouched.
                volleyHelper.cancel(2);
                showToast(R.string.request_cancel);
            }
        });
        Request<Void> request = UserRequests.addFriend(entity.getContactId(),
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void response) {
                        dismissProgress();
                        // This activity is itself registered for CountNotice, so a successful add also
                        // marks the same row muted here.
                        EventBus.getDefault().post(new CountNotice(entity.getContactId()));
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int errorCode, String message) {
                        super.showError(errorCode, message);
                        dismissProgress();
                    }
                });
        volleyHelper.execute(request, 2);
    }

    private void showAddFriendDialog(final ContactItem entity) {
        // The confirmation dialog has no title resource (0) and its cancel button does nothing. OK
        // opens FriendVerificationActivity_ for the chosen contact, and this screen stays open
        // underneath.
        DialogUtils.showTwoButtonResDialog(this,
                0, R.string.request_add_friend_message,
                android.R.string.cancel, null,
                android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendVerificationActivity_.builder(FindFriendActivity.this)
                                .setUser(entity).start();
                    }
                }
        );
    }
}
