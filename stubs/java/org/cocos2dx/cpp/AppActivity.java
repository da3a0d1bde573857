// Stand-in for the cocos2d-x game activity (AppActivity over libcocos2dcpp): shows the table id, loads and connects the table socket as the engine does, and leaves the table on back.
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.torlatro.poker.utils.GameLocalHelper;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Table " + GameLocalHelper.getTableId());
        setContentView(view);
        GameLocalHelper.cocosResourceLoadSuccess();
        GameLocalHelper.socketConnect();
    }

    @Override
    public void onBackPressed() {
        GameLocalHelper.quitTable();
        finish();
    }
}
