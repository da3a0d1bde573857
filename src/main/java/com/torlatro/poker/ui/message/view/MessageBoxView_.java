/*
 * Inflates view_message_box into a MessageBoxView and fills its child view fields. Each
 * constructor registers the view with its own OnViewChangedNotifier. onFinishInflate then inflates
 * the layout once and fires that notifier, which calls onViewChanged to look the children up.
 * Views made in code must come from build, so this step runs before bind.
 */
package com.torlatro.poker.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageBoxView_ extends MessageBoxView implements OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public MessageBoxView_(Context context) {
        super(context);
        init();
    }

    public MessageBoxView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The static current notifier is swapped for this view's injector only while registering,
        // then restored. The listener therefore lands on this view's own notifier and leaves any
        // outer notifier untouched.
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder);
    }

    public static MessageBoxView build(Context context) {
        MessageBoxView_ instance = new MessageBoxView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag stops the layout being added twice when build and the framework both
        // call onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_message_box, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        newFlag = viewFinder.findViewById(R.id.newFlag);
        clubFlag = viewFinder.findViewById(R.id.iv_club_flag);
        title = (TextView) viewFinder.findViewById(R.id.chatTitle);
        time = (TextView) viewFinder.findViewById(R.id.msgTime);
        avatar = (ShapeNetworkImageView) viewFinder.findViewById(R.id.chatAvatar);
        content = (TextView) viewFinder.findViewById(R.id.showMsg);
    }

}
