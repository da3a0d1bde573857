/*
 * IntentService whose own onHandleIntent does nothing; WorkServices_ routes intent actions to the
 * two methods, which run on the IntentService worker thread. fetchSetupConfig fires three API
 * calls with null for their other arguments, and reloadUserInfo builds a my-info request and hands
 * it to VolleyHelper.
 */
package com.torlatro.poker.services;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.Request;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.api.TableConfigApi;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.model.ContactItem;
import com.lanmenex.devkit.volley.VolleyHelper;

public class WorkServices extends IntentService {

  public WorkServices() {
    // The name given here labels the IntentService worker thread.
    super("WorkService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {}

  void fetchSetupConfig() {
    TableConfigApi.fetchTableConfig(this, null, null);
    ClubApi.getRegionList(this, null, null);
    ApiHelper.fetchSystemConfig(this, null, null);
  }

  /**
   * Reload user information
   */
  void reloadUserInfo() {
    Request<ContactItem> request = UserRequests.getMyInfo(null, null);
    VolleyHelper.getInstance(this).execute(request);
  }

}
