/*
 * A title bar with a back button, a title shown in one of two text views, a row of menu items and
 * an optional drop-down menu. The ActionBarView_ subclass inflates the layout, fills the view
 * fields and starts in left-title mode. An activity must call attachActivity before popup items
 * can be added or the drop-down opened. Back taps reach the ActionBarListener, while menu and
 * popup items carry their own click listeners.
 */
package com.torlatro.poker.ui.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ActionBarView extends FrameLayout {

    TextView backName;

    View backIcon;

    TextView titleName;

    TextView leftTitle;

    LinearLayout menu_content;

    ActionBarListener listener;
    PopupWindow            menuPopup;

    PopupMenu2 popupHelper;

    public ActionBarView(Context context) {
        super(context);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until attachActivity has created the popup. After that, each tap alternates
     * between showing the popup below v and closing it.
     */
    private void toggleMenuPopup(View v) {
        if (null != menuPopup) {
            if (menuPopup.isShowing()) {
                menuPopup.dismiss();
            } else {
                menuPopup.showAsDropDown(v);
            }
        }

    }

    /**
     * setTitleName writes both title views, so switching modes only changes which one is visible.
     */
    public void showTitleMode() {
        leftTitle.setVisibility(View.VISIBLE);
        backName.setVisibility(View.GONE);
        titleName.setVisibility(View.GONE);
    }

    public void attachActivity(Activity activity) {
        popupHelper = new PopupMenu2(activity);
        menuPopup = popupHelper.getPopupWindow();
    }

    public void addMenuItem(ViewProvider menuItem, OnClickListener listener) {
        if (null != menuItem && null != menuItem.getView()) {
            menuItem.getView().setOnClickListener(listener);
            // Each item is added at the end of menu_content, so items appear in call order;
            // clearMenu removes them all.
            menu_content.addView(menuItem.getView(), new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBackHidden(boolean hidden) {
        if (hidden) {
            backIcon.setVisibility(View.INVISIBLE);
            backName.setVisibility(View.GONE);
        } else {
            backIcon.setVisibility(View.VISIBLE);
            backName.setVisibility(View.VISIBLE);
        }
    }

    void resetToTitle() {
        showTitleMode();
    }

    /**
     * Items are dropped silently unless attachActivity has run. The wrapper closes the popup
     * before running the caller's listener, which may be null.
     */
    public void addPopupMenuItem(ViewProvider item, final OnClickListener listener) {
        if (null != item && null != item.getView() && null != popupHelper) {
            item.getView().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != menuPopup) {
                        menuPopup.dismiss();
                    }
                    if (null != listener) {
                        listener.onClick(v);
                    }
                }
            });
            popupHelper.addItem(item.getView());
        }
    }

    public void clearPopupItems() {
        if (null != popupHelper) {
            popupHelper.clearItems();
        }
    }

    public void clearMenu() {
        menu_content.removeAllViews();
    }

    void notifyBackClicked() {
        if (null != listener) {
            listener.onBackClick();
        }
    }

    /**
     * A null or empty name is ignored, and the current text is kept.
     */
    public void setBackName(String backNameStr) {
        if (!TextUtils.isEmpty(backNameStr)) {
            backName.setText(backNameStr);
        }
    }

    public void setHidenMenu(int iconId) {
        // Adds a menu icon that opens or closes the drop-down built in attachActivity; that
        // drop-down's items come from addPopupMenuItem.
        addMenuItem(MenuItemView_.create(getContext()).setIcon(iconId), new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenuPopup(v);
            }
        });
    }

    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    public void setTitleName(String title) {
        titleName.setText(title);
        leftTitle.setText(title);
    }

}
