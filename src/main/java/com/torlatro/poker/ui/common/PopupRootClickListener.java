/*
 * Dismisses the owning PopupMenu2's window when its root view is clicked, but only while it is
 * showing.
 */
package com.torlatro.poker.ui.common;

import android.view.View;

class PopupRootClickListener implements View.OnClickListener {
    
    final PopupMenu2 menu;
    
    PopupRootClickListener(PopupMenu2 menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.popupWindow != null && menu.popupWindow.isShowing()) {
            menu.popupWindow.dismiss();
        }
    }
}
