/*
 * Gives LoadingView its children. The first onFinishInflate inflates v_loading into this view and
 * fires the private notifier, whose onViewChanged callback stores errorInfo and progress and makes
 * a tap on errorInfo call notifyRetry. Both constructors register that callback, so the fields are
 * bound once the inflater calls onFinishInflate.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Only the two- and three-argument constructors exist, so instances come from layout inflation.
 */
public final class LoadingView_ extends LoadingView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LoadingView_(Context context, AttributeSet attrs) {
        // Passes 0, meaning no default style attribute, so only the attributes from the layout
        // apply.
        this(context, attrs, 0);
    }

    public LoadingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    // Registers this view with its own notifier, then restores the previous one
    private void setupInjection() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.errorInfo = ((TextView) finder.findViewById(R.id.errorInfo));
        this.progress = ((ProgressBar) finder.findViewById(R.id.progress));
        // If the layout has no errorInfo, no retry tap exists and a stored callback is never run.
        if (errorInfo != null) {
            errorInfo.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    LoadingView_.this.notifyRetry();
                }

            }
            );
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call from adding the v_loading children again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.v_loading, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
