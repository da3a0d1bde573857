/*
 * Request that logs an invitation, built and sent at once by UserRequests.recordInvitation with a
 * null listener and handler; its result type is Void.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

/**
 * 记录用户邀请动作
 */
final class RecordInvitationRequest extends ApiRequest2<Void> {

    RecordInvitationRequest(String url, Map<String, String> params, Response.Listener<Void> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * Returns null; the reply is not inspected.
     */
    protected Void parse(JSONObject response){

        return null;
    }

    @Override
    protected Void parseBody(JSONObject json){
        return parse(json);
    }

}
