/*
 * Dialog content view with an optional title, an optional message and left, center and right
 * buttons; every setter returns this, so calls can be chained. The view fields are not assigned
 * here. DialogView inflates the layout and binds them in onViewChanged, so the setters may only
 * run on a view built through DialogView.create or inflated as a DialogView. Button clicks reach
 * onLeftClick, onCenterClick or onRightClick through small listener classes, which run the
 * listener stored by the matching setter.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CommonDialogView extends FrameLayout {

    TextView messageView;

    TextView centerButton;

    TextView titleView;

    /**
     * Spacer shown or hidden by both setTitle and setMessage, so whichever runs last decides its
     * visibility; for example setTitle("A") then setMessage(null) leaves it hidden.
     */
    View innerSpaceView;

    TextView leftButton;

    /**
     * Stored by setLeftButton and may be null, in which case a left click does nothing.
     */
    private OnClickListener leftListener;

    TextView rightButton;

    private OnClickListener rightListener;
    
    private OnClickListener centerListener;

    public CommonDialogView(Context context) {
        super(context);
    }

    public CommonDialogView setTitle(int resId) {
        // A zero id counts as no title and hides it, instead of being looked up.
        return resId == 0 ? setTitle(null) : setTitle(getResources().getString(resId));
    }

    public CommonDialogView setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
            innerSpaceView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            innerSpaceView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    public CommonDialogView setMessage(int resId) {
        return resId == 0 ? setMessage(null) : setMessage(getResources().getString(resId));
    }

    public CommonDialogView setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(GONE);
            innerSpaceView.setVisibility(GONE);
        } else {
            messageView.setVisibility(VISIBLE);
            innerSpaceView.setVisibility(VISIBLE);
            messageView.setText(message);
        }
        return this;
    }



    /**
     * Unlike setTitle, zero gets no special case here and goes straight to getString.
     */
    public CommonDialogView setLeftButton(int resId, OnClickListener listener) {
        return setLeftButton(getResources().getString(resId), listener);
    }


    public CommonDialogView setLeftButton(String text, OnClickListener listener) {
        leftButton.setText(text);
        leftListener = listener;
        return this;
    }

    public CommonDialogView setLeftButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        leftButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Called by LeftClickListener; passes the left button as the clicked view.
     */
    void onLeftClick() {
        if (leftListener != null) {
            leftListener.onClick(leftButton);
        }
    }


    public CommonDialogView setRightButton(int resId, OnClickListener listener) {
        return setRightButton(getResources().getString(resId), listener);
    }


    public CommonDialogView setRightButton(String text, OnClickListener listener) {
        rightButton.setText(text);
        rightListener = listener;
        return this;
    }

    public CommonDialogView setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    void onRightClick() {
        if (rightListener != null) {
            rightListener.onClick(rightButton);
        }
    }
    
    public CommonDialogView setCenterButton(int resId,OnClickListener listener){
    	return setCenterButton(getResources().getString(resId), listener);
    }
    
    public CommonDialogView setCenterButton(String text,OnClickListener listener){
    	centerButton.setText(text);
    	centerListener = listener;
    	return this;
    }
    
    public CommonDialogView setCenterButtonVisible(boolean visible){
    	centerButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
    
    void onCenterClick() {
        if (centerListener != null) {
            centerListener.onClick(centerButton);
        }
    }
}
