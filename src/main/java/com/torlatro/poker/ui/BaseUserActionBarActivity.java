/*
 * Base for screens that hide the platform action bar and use the custom ActionBarView instead.
 * start3 and startClearTop put a back label in the intent extra "backName", onCreate reads it, and
 * setupActionBarView shows it with the title. A tap on the view's back control injects a real BACK
 * key event, so it reaches onBackPressed and isBackBlocked; setTitle keeps the view's title in
 * step once the view is set up.
 */
package com.torlatro.poker.ui;

import android.app.ActionBar;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torlatro.poker.ui.common.ActionBarListener;
import com.torlatro.poker.ui.common.ActionBarView;
import com.lanmenex.devkit.core.util.LogUtils;

public class BaseUserActionBarActivity extends BaseActivity {

    ActionBarView actionBarView;
    String backName;

    public static void start3(Context sender, Intent intent, String backTitle) {
	    	intent.putExtra("backName", backTitle);
	    	sender.startActivity(intent);
    }
    
    public static void startClearTop(Context sender, Intent intent, String backTitle) {
    	intent.putExtra("backName", backTitle);
    	// setFlags replaces any flags already on the intent; with CLEAR_TOP, if the target already
    	// runs in the task, the activities above it are finished.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	sender.startActivity(intent);
    }
    
	/**
	 * backName stays null when the intent carries no such extra.
	 */
	private void readBackName() {
    	Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("backName")) {
			backName = bundle.getString("backName");
		}
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        readBackName();
    }
    
    /** Injects a BACK key event from a background thread. */
    protected void simulateBackPress() {
        // sendKeyDownUpSync waits until the event is handled and cannot be called on the main
        // thread, hence the new thread; failures are only logged.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    LogUtils.log("Exception when onBack",
                            e.toString());
                }
            }
        }.start();
    }
    
    public void setupActionBarView(ActionBarView actionBarView) {
    	actionBarView.attachActivity(this);
    	actionBarView.setTitleName(getTitle().toString());
    	actionBarView.setBackName(backName);
    	actionBarView.showTitleMode();
    	actionBarView.setListener(new ActionBarListener() {

				@Override
				public void onBackClick() {
					simulateBackPress();
				}
			
		});
    	// Stored last, so setTitle starts mirroring only after the view is fully set up.
    	this.actionBarView = actionBarView;
    }
    
    @Override
    public void setTitle(CharSequence title) {
    	super.setTitle(title);
    	if (actionBarView != null) {
    		actionBarView.setTitleName(title.toString());
    	}    	
    }
}
