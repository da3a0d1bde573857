/*
 * Builds ClubApplyItemView's content in code. The first onFinishInflate inflates
 * item_view_club_apply into this view and fires the private notifier, whose onViewChanged callback
 * looks up each child by id and stores it in the parent's fields. Each constructor registers that
 * callback, so the fields stay null until onFinishInflate has run. create is the entry point for
 * views made in code.
 */
package com.torlatro.poker.ui.clubs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubApplyItemView_ extends ClubApplyItemView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ClubApplyItemView_(Context context) {
        super(context);
        setupInjection();
    }

    public ClubApplyItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupInjection();
    }

    public static ClubApplyItemView create(Context context) {
        ClubApplyItemView_ view = new ClubApplyItemView_(context);
        // A view built with new gets no onFinishInflate from a layout inflater, so it is called
        // here to inflate the children and bind the fields before bind is used.
        view.onFinishInflate();
        return view;
    }

    // Registers this view with its own notifier, then restores the previous one
    private void setupInjection() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.verifyStatus = ((TextView) finder.findViewById(R.id.verifyStatus));
        this.refuse = ((TextView) finder.findViewById(R.id.refuse));
        this.nickName = ((TextView) finder.findViewById(R.id.nickName));
        this.remarks = ((TextView) finder.findViewById(R.id.remarks));
        this.userAvatar = ((ShapeNetworkImageView) finder.findViewById(R.id.userAvatar));
        this.verifyLayout = finder.findViewById(R.id.verifyLayout);
        this.confirm = ((TextView) finder.findViewById(R.id.confirm));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes repeated calls add the children only once; later calls just run the
        // parent's onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_view_club_apply, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
