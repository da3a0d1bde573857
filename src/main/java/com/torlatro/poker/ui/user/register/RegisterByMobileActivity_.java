package com.torlatro.poker.ui.user.register;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.poker.R;

import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;
import org.rallalin.d_2;

public final class RegisterByMobileActivity_ extends com.torlatro.poker.ui.user.register.RegisterByMobileActivity
    implements a_2, b_2 {

  private final c_2 viewHelper = new c_2();

  public static RegisterByMobileIntentBuilder newBuilder(Context context) {
    return new RegisterByMobileIntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current c_2 is swapped for viewHelper around injection and super.onCreate, then the
    // previous one is restored. The layout is set only after that.
    c_2 previous = c_2.a(viewHelper);
    injectFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.a(previous);
    setContentView(R.layout.a_reg_by_mobile);
  }

  private void injectFromBundle(Bundle savedInstanceState) {
    c_2.a((b_2) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each setContentView overload calls back a(), which rebinds the views and runs initView
    // again.
    super.setContentView(layoutResID);
    viewHelper.a((a_2) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewHelper.a((a_2) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    super.setContentView(view, layoutParams);
    viewHelper.a((a_2) this);
  }

  @Override
  public void a(a_2 viewFinder) {
    // The fields must be assigned before initView, because it reads licenseView.
    super.licenseView = ((TextView) viewFinder.findViewById(R.id.userLicense));
    super.confirmPasswordEdit = ((EditText) viewFinder.findViewById(R.id.et_password_confirm));
    super.passwordEdit = ((EditText) viewFinder.findViewById(R.id.et_password));
    initView();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_next, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    // The superclass handles the item first. Only unhandled items reach the switch, and an unknown
    // id returns false.
    if (!super.onOptionsItemSelected(item))
    {
      switch (item.getItemId()) {
        case R.id.next:
          submitRegistration();
          break;
        default:
          handled = false;
      }
    }
    return handled;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On the first press of key code 4 (back), with no repeat, and when d_2.a() is below 5,
    // onBackPressed runs here. super.onKeyDown still runs in every case.
    if ((d_2.a() < 5) && (keyCode == 4)
        && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
}
