/*
 * Full-screen popup menu: callers add item views to a vertical container and show the PopupWindow
 * from getPopupWindow. A root view covers the whole window, and a click on it, outside the items,
 * dismisses the popup through PopupRootClickListener.
 */
package com.torlatro.poker.ui.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torlatro.poker.R;

public final class PopupMenu2 {

    LinearLayout container;

    View rootView;

    final PopupWindow popupWindow;

    public PopupMenu2(Activity activity) {
        // createView sets container and rootView before the window exists; the root's listener
        // reads popupWindow only later, on click.
        View contentView = createView(activity);
        popupWindow = new PopupWindow(contentView);
        // 点击外围隐藏菜单
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(
                R.color.bg_dialog)));
        popupWindow.update();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key input, including the back key.
        popupWindow.setFocusable(true);
    }

    private View createView(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.my_simple_popupwindow_menu, null);
        container = (LinearLayout) view.findViewById(R.id.container);
        rootView = view.findViewById(R.id.rootView);
        rootView.setOnClickListener(new PopupRootClickListener(this));
        return view;
    }

    public void clearItems() {
        container.removeAllViews();
    }

    public void addItem(View view) {
        // Items stack in the order added, each filling the width and wrapping its height.
        container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
