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

/**
 * Wires layout, the four fields, the save button and the config menu item.
 */
public final class ChangeAppSettingActivity_ extends ChangeAppSettingActivity implements org.a.a.b.a_2, org.a.a.b.b_2 {

    private final org.a.a.b.c_2 annotationHelper = new org.a.a.b.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.b.c_2 previous = org.a.a.b.c_2.a(annotationHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.b.c_2.a(previous);
        // Set after super.onCreate; the overridden setContentView binds fields and then fills them
        // from ServerPrefs.
        setContentView(R.layout.a_cas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below 5 from org.a.a.d_2.a(), a first back press also calls onBackPressed.
        if (org.a.a.d_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
        // The superclass gets the item first, and only the config item is handled here.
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
        org.a.a.b.c_2.a((org.a.a.b.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        annotationHelper.a((org.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.a((org.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.a((org.a.a.b.a_2) this);
    }

    @Override
    public void a(org.a.a.b.a_2 finder) {
        View view;
        imIpField = ((EditText) finder.findViewById(R.id.et_imIp));
        appPortField = ((EditText) finder.findViewById(R.id.et_appPort));
        appIpField = ((EditText) finder.findViewById(R.id.et_appIp));
        imPortField = ((EditText) finder.findViewById(R.id.et_imPort));
        view = finder.findViewById(R.id.btn_save);
        // Without a btn_save view in the layout, there is no way to trigger saveSettings.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeAppSettingActivity_.this.saveSettings();
                }

            });
        }
        // Must stay after all four fields are assigned, because fillFields writes to each one.
        fillFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Only request code 1003, started by openIpSettings, reaches
        // onSettingsResult.
        switch (requestCode) {
            case 1003:
                onSettingsResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
