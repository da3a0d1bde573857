/*
 * Forwards a click on the dialog's center button to DialogView.onCenterClick, which runs the
 * registered center listener.
 */
package com.torlatro.poker.ui.common;

import android.view.View;

class CenterClickListener implements View.OnClickListener {
    
    final  DialogView  dialog;
    
    CenterClickListener(DialogView  view) {
        this.dialog = view;
    }

    @Override
    public void onClick(View v) {
        dialog.onCenterClick();
    }
}
