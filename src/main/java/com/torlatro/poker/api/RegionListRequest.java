/*
 * Parses the region list reply, reusing the cached copy unless the server sends a newer timestamp.
 * Each region goes into the full list and into either the hot or the non-hot list. Only a freshly
 * parsed list is written back to UserPrefs, and that stored copy supplies the next timestamp
 * parameter.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.RecordLists;
import com.torlatro.poker.model.Option;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class RegionListRequest extends ApiRequest2<RecordLists> {

    /**
     * The list cached when the request was built, possibly null. It is returned whenever the reply
     * gives nothing newer.
     */
    final RecordLists cachedRegionList;
    
    public RegionListRequest(String url, Map<String, String> params,
            Listener<RecordLists> listener, ErrorHandler errorListener, RecordLists oldRegionList) {
        super(url, params, listener, errorListener);
        this.cachedRegionList = oldRegionList;
    }

  

    @Override
    protected RecordLists parseBody(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        // A missing result object yields the cached list, which is null if nothing was cached.
        if(result == null) return cachedRegionList;
        RecordLists regionList = new RecordLists();
        regionList.setUpdatedAt(result.optLong("timestamp"));
        // If the cached list is not older, it is kept and nothing is saved. For example, cached
        // 500 and server 500 keep the cache, while server 600 rebuilds the list.
        if(cachedRegionList != null && regionList.getUpdatedAt() <= cachedRegionList.getUpdatedAt()) {
            return cachedRegionList;
        }
        
        JSONArray  array = result.optJSONArray("region");
        if(array != null) {
            List<Option> arrayList = new ArrayList<Option>();
            List<Option> fav = new ArrayList<Option>();
            List<Option> archived = new ArrayList<Option>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                Option option = new Option();
                option.setId(jsonObject.optInt("region_id"));
                option.setValue(jsonObject.optString("region_short"));
                
                option.setName(jsonObject.optString("region_name"));
                // region_is_hot is stored in count; only the value 1 puts a region in the hot
                // list.
                option.setCount(jsonObject.optInt("region_is_hot"));
                arrayList.add(option);
                if(option.getCount() == 1) {
                    fav.add(option);
                } else {
                    archived.add(option);
                }
            }
            // Every region is in primary. Each region is in exactly one of secondary (hot) or
            // archived (not hot).
            regionList.setPrimary(arrayList);
            regionList.setSecondary(fav);
            regionList.setArchived(archived);
            // The list is saved only when the region array is present. Without it, a list with
            // only a timestamp is returned but not stored.
            UserPrefs.saveRegionDownloadSession(regionList);
        }
        return regionList;
    }
    
    

}
