/*
 * Parses the multipart background upload reply into an IndexedLabel whose label is the uploaded
 * file string and whose index is the picture id that deleteClubBackground accepts.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest;
import com.torlatro.poker.model.IndexedLabel;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadClubBackgroundRequest extends ApiRequest<IndexedLabel> {

    public UploadClubBackgroundRequest(String url,
            Listener<IndexedLabel> listener, ErrorListener errorListener) {
        super(url, listener, errorListener);
    }



    /**
     * Uses the strict get methods, so a missing result, upload_file or picture_id throws
     * JSONException instead of defaulting to "" or 0.
     */
    @Override
    protected IndexedLabel parse(JSONObject json) throws JSONException {
        json = json.getJSONObject("result");
        IndexedLabel indexedLabel = new IndexedLabel();
        indexedLabel.setLabel(json.getString("upload_file"));
        indexedLabel.setIndex(json.getInt("picture_id"));
        return indexedLabel;
    }


}
