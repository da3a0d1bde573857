/*
 * Forwards a click on the dialog's right button to DialogView.onRightClick, which runs the
 * registered right listener.
 */
package com.torlatro.poker.ui.common;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    
    final  DialogView  dialog;
    
    RightClickListener(DialogView  view) {
        this.dialog = view;
    }

    @Override
    public void onClick(View v) {
        dialog.onRightClick();
    }
}
