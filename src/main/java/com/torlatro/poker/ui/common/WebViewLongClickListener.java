/*
 * Returns true for every long click, marking it handled so the WebView's default long-press
 * behavior does not run.
 */
package com.torlatro.poker.ui.common;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
    
    final  WebViewFragment fragment;
    
    WebViewLongClickListener( WebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
