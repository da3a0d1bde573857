/*
 * Base for the app's activities: it sets up the platform action bar with an up arrow, turns the up
 * button into a back press, and offers progress dialogs, toasts and message dialogs. Back presses
 * from either source pass through isBackBlocked, which subclasses override to stop them. One field
 * holds the progress dialog opened last, which dismissProgress and onDestroy close.
 */
package com.torlatro.poker.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.torlatro.poker.utils.DialogUtils;

public class BaseActivity extends Activity {

    private ProgressDialog progressDialog;

    /**
     * Trims leading and trailing whitespace, so input made only of spaces comes back empty.
     */
    public String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void showProgress(int resId) {
        showProgress(resId, (DialogInterface.OnCancelListener) null);
    }

    protected void replaceFragment(int id, Fragment fragment) {
        getFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    public void showProgress(int resId,
            DialogInterface.OnCancelListener cancelListener) {
    	progressDialog = ProgressDialog.show(this, null, getString(resId), true, true,
                cancelListener);
    }

    public void showProgress(String message) {
        showProgress(message, null);
    }

    public void showProgress(String message,
            DialogInterface.OnCancelListener cancelListener) {
    	progressDialog = ProgressDialog.show(this, null, message, true, true,
                cancelListener);
    }

    /**
     * The up button becomes onBackPressed, so isBackBlocked stops it too, and the item still
     * counts as handled when blocked; every other id returns false.
     */
    protected boolean handleHomeItem(MenuItem item) {
        boolean rv = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                rv = true;
                break;
        }

        return rv;
    }

    /**
     * getActionBar is null for a theme without an action bar, and then nothing is set; otherwise
     * the title and up arrow show while the app icon does not.
     */
    protected void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Null or empty text shows nothing, which also covers showToast(int) with an empty string
     * resource.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showMessage(int msg) {
        DialogUtils.showResMessage(this, msg);
    }

    public void showMessage(String msg) {
        DialogUtils.showTextMessage(this, msg);
    }

    /**
     * Override this method to add some blocking when back button has hitten.
     */
    protected boolean isBackBlocked() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!isBackBlocked()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog window does not outlive its activity.
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuits, so the superclass only sees items other than home.
        return handleHomeItem(item) || super.onOptionsItemSelected(item);
    }

}
