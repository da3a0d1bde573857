/*
 * Lists the server environments read from the ipconfig raw resource and returns the one the user
 * taps. onCreate decodes the resource as a JSON array, turns each object into a ServerConfig with
 * parseIpSetting, and shows them through IpSettingAdapter. A tap puts that ServerConfig in the
 * result under "kk_extra" with RESULT_OK and closes the screen.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ServerConfig;
import com.torlatro.poker.ui.BaseActivity;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.core.util.StreamUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IpSettingListActivity extends BaseActivity {


    /**
     * Every key must be present and both ports must be integers; otherwise JSONException is
     * thrown, which abandons the whole list.
     */
    private ServerConfig parseIpSetting(JSONObject json) throws JSONException {
        ServerConfig ip = new ServerConfig();

        ip.setEnvironment(json.getString("name"));

        ip.setAppHost(json.getString("app_host"));
        ip.setImHost(json.getString("im_host"));

        ip.setAppPort(json.getInt("app_port"));
        ip.setImPort(json.getInt("im_port"));

        return ip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_ip_setting_list);

        final ListView listView = (ListView) findViewById(R.id.listView);
        try {
            // The bytes are decoded with the platform default charset.
            String s = new String(StreamUtils.readBytes(getResources().openRawResource(R.raw.ipconfig)));
            JSONArray jsonArray = new JSONArray(s);
            List<ServerConfig> ipList = new ArrayList<ServerConfig>(jsonArray.length());

            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                ipList.add(parseIpSetting(jsonArray.getJSONObject(i)));
            }

            final IpSettingAdapter adapter = new IpSettingAdapter(this, ipList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ServerConfig ip = adapter.getItem(position);

                    Intent intent = new Intent();
                    intent.putExtra("kk_extra", ip);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        } catch (Exception e) {
            // A read or parse failure is only logged; no adapter is set, so the list stays empty
            // and no result is set.
            LogUtils.error(e.getMessage(), e);
        }
    }
}
