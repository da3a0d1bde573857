/*
 * Forwards a click on the dialog's left button to DialogView.onLeftClick, which runs the
 * registered left listener.
 */
package com.torlatro.poker.ui.common;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    
    final  DialogView  dialog;
    
    LeftClickListener(DialogView  view) {
        this.dialog = view;
    }

    @Override
    public void onClick(View v) {
        dialog.onLeftClick();
    }
}
