/*
 * OK-button listener for the dialog shown in place of a JavaScript alert; confirming the JsResult
 * lets the page's script resume.
 */
package com.torlatro.poker.ui.common;

import android.view.View;
import android.webkit.JsResult;

class JsAlertListener implements View.OnClickListener {
    
    final JsWebChromeClient client;
    final JsResult result;

    JsAlertListener(JsWebChromeClient client,JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.confirm();
    }
}
