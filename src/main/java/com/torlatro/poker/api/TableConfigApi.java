/*
 * Fetches the table configuration from Table/config and, unlike the other API builders, queues the
 * request at once on the context's VolleyHelper. The result arrives at the listener as a
 * FeeSchedule.
 */
package com.torlatro.poker.api;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.data.FeeSchedule;
import com.lanmenex.devkit.volley.VolleyHelper;

public class TableConfigApi {

    public static void fetchTableConfig(Context context, Listener<FeeSchedule> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/config";
        // No parameters are sent, so params is null.
        TableConfigRequest request = new TableConfigRequest(url, null, listener, errorHandler);
        VolleyHelper.getInstance(context).execute(request);
    }

}
