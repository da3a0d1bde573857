/*
 * Subclass that inflates v_people_card into itself and fills PeopleCardView's view fields. create
 * builds a card and calls onFinishInflate itself. That call inflates the layout and notifies,
 * which runs onViewChanged: it looks up the six views, wires the avatar click to openProfile, and
 * calls bindListeners.
 */
package com.torlatro.poker.ui.user.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PeopleCardView_
        extends PeopleCardView
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PeopleCardView_(android.content.Context context) {
        super(context);
        init();
    }

    public PeopleCardView_(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Without the explicit onFinishInflate call, nothing would be inflated and every view field
     * would stay null.
     */
    public static PeopleCardView create(android.content.Context context) {
        PeopleCardView_ instance = new PeopleCardView_(context);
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
        tv_sign = (TextView)finder.findViewById(R.id.tv_sign);
        btn_action = (Button)finder.findViewById(R.id.btn_action);
        iv_avatar = (ShapeNetworkImageView)finder.findViewById(R.id.iv_avatar);
        tv_name = (TextView)finder.findViewById(R.id.tv_name);
        cb_choose = (CheckBox)finder.findViewById(R.id.cb_choose);
        tv_extra = (TextView)finder.findViewById(R.id.tv_extra);
        if (iv_avatar!= null) {
            iv_avatar.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    openProfile();
                }

            });
        }
        // Runs after cb_choose has been looked up, which bindListeners needs.
        bindListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            android.widget.FrameLayout.inflate(getContext(), R.layout.v_people_card, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

}
