package com.torlatro.poker.ui.user.reset;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.R;

import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;
import org.rallalin.d_2;

/**
 * Subclass that adds layout, menu and key handling to ResetPasswordByMobile1Activity. Create it
 * through newBuilder.
 */
public final class ResetPasswordByMobile1Activity_
        extends ResetPasswordByMobile1Activity
        implements a_2, b_2 {


    private final c_2 viewChangeHelper = new c_2();

    public static ResetPasswordByMobile1IntentBuilder newBuilder(Context context) {
        return new ResetPasswordByMobile1IntentBuilder(context);
    }

    private void injectBundle(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    /**
     * There are no views to bind. init only creates the code fragment and places it in
     * R.id.container.
     */
    @Override
    public void a(a_2 finder) {

        init();

    }

    /**
     * The layout must exist before init runs, because replaceFragment targets R.id.container
     * inside it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 superInjector = c_2.a(viewChangeHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(superInjector);
        setContentView(R.layout.a_reset_pwd_by_mobile1);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * keyCode 4 is the Back key. Repeated key events are ignored here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((d_2.a() < 5) &&
                (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The next item triggers submit. Other ids return false so normal menu handling goes on.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        boolean returnValue = true;
        int itemId_ = item.getItemId();
        switch (itemId_) {
            case R.id.next:
                submit();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

    /**
     * Every setContentView overload makes the same follow-up call.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeHelper.a((a_2) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.a((a_2) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.a((a_2) this);
    }
}
