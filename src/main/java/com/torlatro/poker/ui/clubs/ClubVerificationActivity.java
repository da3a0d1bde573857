/*
 * Lets the user send a message asking to join a club. fillDefaultMessage prefills a text naming
 * the current user, and submitApplication sends the trimmed text with clubId, finishing with
 * RESULT_OK once the request succeeds.
 */
package com.torlatro.poker.ui.clubs;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.ui.BaseActivity;
import com.lanmenex.devkit.view.ClearableEditText;

public class ClubVerificationActivity extends BaseActivity {
    int clubId;
    ClearableEditText joinMessageInput;

    void fillDefaultMessage() {
        String whisperContent = getResources().getString(R.string.join_apply_default,
                UserPrefs.getCurrentUser().getName());
        joinMessageInput.setText(whisperContent);
        // Puts the cursor after the prefilled text so typing continues at its end.
        joinMessageInput.setSelection(whisperContent.length());
    }

    void submitApplication() {
        final String message = joinMessageInput.getText().toString().trim();
        // A blank or whitespace-only message sends nothing and leaves the screen open.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        ClubApi.joinClub(this, clubId, message, new Response.Listener<Void>() {

            @Override
            public void onResponse(Void response) {
                setResult(RESULT_OK);
                finish();
            }
        }, null);
    }

}
