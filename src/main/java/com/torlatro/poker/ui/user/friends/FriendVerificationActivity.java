/*
 * Sends a friend request with a remark to one contact and closes the screen when it succeeds.
 * fillDefaultRemark fills remarkInput with a text built from the current user's name and puts the
 * cursor at the end. sendRequest sends addFriendApply under Volley tag 1 behind a cancelable
 * progress dialog. contact and remarkInput must be set before these methods run, for example
 * through the builder's setUser call in FindFriendActivity.
 */
package com.torlatro.poker.ui.user.friends;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.BaseActivity;
import com.lanmenex.devkit.volley.VolleyHelper;

/**
 * 好友验证
 */
public class FriendVerificationActivity extends BaseActivity {

    EditText remarkInput;

    ContactItem contact;

    VolleyHelper volleyHelper;

    void fillDefaultRemark() {
        // Needs UserPrefs to hold a current user, because its name is inserted into the remark
        // string resource.
        remarkInput.setText(getString(R.string.request_add_friend_remark,
                UserPrefs.getCurrentUser().getName()));
        remarkInput.setSelection(remarkInput.length());
    }

    void sendRequest() {
        // The helper is fetched on each send, so it is already set by the time the cancel listener
        // below can use it.
        volleyHelper = VolleyHelper.getInstance(this);
        // Whatever text is in the field is sent as it is; an empty remark is not rejected here.
        String remarkText = getInputText(remarkInput);
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel(1);
                showToast(R.string.request_cancel);
            }
        });
        Request<Void> request = UserRequests.addFriendApply(contact.getContactId(),
                remarkText, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void response) {
                dismissProgress();
                showToast(R.string.send_success);
                // The screen closes only on success. On error it stays open and keeps the typed
                // remark.
                finish();
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int errorCode, String message) {
                super.showError(errorCode, message);
                dismissProgress();
            }
        });
        volleyHelper.execute(request,1);
    }
}
