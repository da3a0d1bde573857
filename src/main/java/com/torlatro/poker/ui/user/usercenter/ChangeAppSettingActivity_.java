/*
 * Connects ChangeAppSettingActivity to its layout, menu and activity results. onCreate registers
 * this object as a view listener during a notifier swap, runs the parent onCreate, and then sets
 * the layout. Setting the layout fires onViewChanged, which binds the four fields and the save
 * button and then calls fillFields. The config menu item opens the server list, and
 * onActivityResult sends the result for request code 1003 back to onSettingsResult.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlatro.poker.R;

public final class ChangeAppSettingActivity_ extends ChangeAppSettingActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate. The setContentView overloads notify through
     * it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Runs while annotationHelper is installed, so the registration lands on this instance's
        // notifier.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        // Set after super.onCreate; the overridden setContentView binds fields and then fills them
        // from ServerConfig.
        setContentView(R.layout.a_cas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below 5 from org.androidannotations.api.SdkVersionHelper.getSdkInt(), a first back press also calls onBackPressed.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // onBackPressed is called here, and the key still goes on to super.onKeyDown
            // afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        android.view.MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_appsetting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handler is asked first. Only the config id is handled here; any other id
        // returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.config:
                openIpSettings();
                return true;
        }
        return false;
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Only listener registration happens here, because this screen reads no extras.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the fields are bound again and fillFields runs again after
        // any layout change, replacing whatever was typed.
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // The button is looked up as a plain View, since only a click listener is needed.
        View view;
        imIpField = ((EditText) finder.findViewById(R.id.et_imIp));
        appPortField = ((EditText) finder.findViewById(R.id.et_appPort));
        appIpField = ((EditText) finder.findViewById(R.id.et_appIp));
        imPortField = ((EditText) finder.findViewById(R.id.et_imPort));
        view = finder.findViewById(R.id.btn_save);
        // Without a btn_save view there is no save action, but the fields are still bound and
        // filled.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeAppSettingActivity_.this.saveSettings();
                }

            });
        }
        // Runs after all four fields are bound, because fillFields writes into each of them.
        fillFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first. Only 1003, the code openIpSettings uses, reaches
        // onSettingsResult; other codes are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                onSettingsResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
