/*
 * Short-lived activity that hosts an UpdateManager for a given APK URL and description, and shows
 * a toast and closes itself on any reported error. A static flag keeps start from launching a
 * second copy while one is alive. onDestroy clears the flag and closes the manager's dialogs.
 */
package com.torlatro.poker.ui.common.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torlatro.poker.ui.BaseActivity;

public class UpdateActivity extends BaseActivity {


    private static boolean launching = false;
    private UpdateManager updater;

    public static void start(Context context, String apkUrl, String desc) {
        if (!launching) {
            launching = true;
            Intent intent = new Intent(context, UpdateActivity.class);
            intent.putExtra("apkUrl", apkUrl);
            intent.putExtra("desc", desc);
            // The new-task flag lets start be called with a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String apkUrl = getIntent().getStringExtra("apkUrl");
        String desc = getIntent().getStringExtra("desc");
        launching = true;
        updater = new UpdateManager(this, apkUrl, desc, new UpdateCallback() {
            @Override
            public void onError(String error) {
                showToast(error);
                finish();
            }
        });
        updater.checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        launching = false;
        if (updater != null) {
            updater.dismissDialogs();
            updater = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means that leaving for the store page or the installer, or any other
        // interruption, ends the activity and so reaches onDestroy.
        finish();
    }
}
