/*
 * Subclass of RegisterStep1Activity that wires up its views, menu and keys. onCreate runs the
 * parent's onCreate while this class is registered as a listener on viewHelper, then sets the
 * a_register_step1 layout. Each setContentView variant notifies viewHelper, which calls
 * onViewChanged to look up the four views by id and then run initView, so initView never sees
 * unbound fields. The next item of menu_next calls submitRegistration, and the back key gets
 * handling for SDK levels below 5.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class RegisterStep1Activity_ extends RegisterStep1Activity implements HasViews, OnViewChangedListener {

  /**
   * Its own notifier: listeners registered while it is current receive the view-changed calls from
   * setContentView.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public android.view.View findViewById(int id) {
    return super.findViewById(id);
  }

  public static RegisterStep1IntentBuilder newBuilder(Context context) {
    return new RegisterStep1IntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current OnViewChangedNotifier is swapped for viewHelper around injection and super.onCreate, then the
    // previous one is restored. The layout is set only after that.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
    injectFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    setContentView(R.layout.a_register_step1);
  }

  private void injectFromBundle(Bundle savedInstanceState) {
    // Registers with the current notifier, which during onCreate is viewHelper; the bundle is not
    // read.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    super.setContentView(view, layoutParams);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // All four fields must be set before initView, which writes into emailEdit and licenseView; a
    // missing id leaves the field null.
    super.confirmPasswordEdit = ((EditText) viewFinder.findViewById(R.id.et_password_confirm));
    super.emailEdit = ((EditText) viewFinder.findViewById(R.id.et_email));
    super.passwordEdit = ((EditText) viewFinder.findViewById(R.id.et_password));
    super.licenseView = ((TextView) viewFinder.findViewById(R.id.userLicense));
    initView();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The menu is inflated before the parent runs, so the parent's return value decides whether it
    // is shown.
    getMenuInflater().inflate(R.menu.menu_next, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // If the parent consumes the item, this returns true without checking the id; otherwise only
    // next is handled here and any other id returns false.
    boolean handled = true;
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
    // On the first press of key code 4 (back), with no repeat, and when SdkVersionHelper.getSdkInt() is below 5,
    // onBackPressed runs here. super.onKeyDown still runs in every case.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4)
        && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
}
