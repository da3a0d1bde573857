package com.torlatro.poker.ui.user.reset;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torlatro.poker.R;

import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;
import org.rallalin.d_2;

/**
 * Subclass that binds views, menus and keys for ResetPassword1Activity. Do not start it directly;
 * use newBuilder.
 */
public final class ResetPassword1Activity_
        extends ResetPassword1Activity
        implements a_2, b_2 {


    private final c_2 viewChangeHelper = new c_2();

    public static ResetPassword1IntentBuilder newBuilder(Context context) {
        return new ResetPassword1IntentBuilder(context);
    }

    private void injectBundle(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    /**
     * View lookup must come before initEmailField, because that method reads emailInput.
     */
    @Override
    public void a(a_2 finder) {
        emailInput = ((EditText) finder.findViewById(R.id.et_email));

        initEmailField();
    }

    /**
     * Steps that run before super.onCreate wrap the superclass call. The layout is set last, and
     * setting it leads on to view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 superInjector = c_2.a(viewChangeHelper);
        injectBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(superInjector);
        setContentView(R.layout.a_reset_pwd1);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * keyCode 4 is the Back key. The repeat-count check stops a held key from triggering more than
     * once.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((d_2.a() < 5) &&
                (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Items the superclass handles take priority. Unknown ids return false so default handling
     * goes on.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        boolean returnValue = true;
        int itemId_ = item.getItemId();
        switch (itemId_) {
            case R.id.next:
                confirmEmail();
                break;
            default:
                returnValue = false;
        }
        return returnValue;
    }

    /**
     * All three setContentView overloads make the same call, so every way of setting content ends
     * the same way.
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
