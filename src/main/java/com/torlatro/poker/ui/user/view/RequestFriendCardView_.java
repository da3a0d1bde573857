/*
 * Subclass that inflates v_people_card, the same layout PeopleCardView_ uses, and assigns four
 * views. create builds the card and calls onFinishInflate itself. That call inflates the layout
 * and notifies, which runs onViewChanged to find the views by id and wire the avatar click to
 * openProfile.
 */
package com.torlatro.poker.ui.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestFriendCardView_
        extends RequestFriendCardView
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a second call does not inflate again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public RequestFriendCardView_(android.content.Context context) {
        super(context);
        init();
    }

    public RequestFriendCardView_(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Returns a card with its views assigned, so bind can be called right away.
     */
    public static RequestFriendCardView create(android.content.Context context) {
        RequestFriendCardView_ instance = new RequestFriendCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    // Registers this view for binding once its layout has been inflated.
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        tv_name = (TextView)finder.findViewById(R.id.tv_name);
        btn_action = (Button)finder.findViewById(R.id.btn_action);
        tv_sign = (TextView)finder.findViewById(R.id.tv_sign);
        iv_avatar = (ShapeNetworkImageView)finder.findViewById(R.id.iv_avatar);
        if (iv_avatar!= null) {
            iv_avatar.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    openProfile();
                }

            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            android.widget.FrameLayout.inflate(getContext(), R.layout.v_people_card, this);
            // Notifying after inflation lets onViewChanged find the new children through this
            // view's findViewById.
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

}
