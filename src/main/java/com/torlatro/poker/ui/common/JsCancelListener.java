/*
 * Cancel-button listener for the JavaScript confirm dialog; cancelling the JsResult makes the
 * page's confirm() call return false.
 */
package com.torlatro.poker.ui.common;

import android.view.View;
import android.webkit.JsResult;

class JsCancelListener implements View.OnClickListener {

    final JsWebChromeClient client;
    final JsResult result;

    JsCancelListener(JsWebChromeClient client,JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.cancel();
    }
}
