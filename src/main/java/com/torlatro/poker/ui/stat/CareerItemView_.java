/*
 * Inflates v_career_item into a CareerItemView and assigns its avatar, date, info, name, selfGain
 * and top fields. Each constructor registers the view with its own OnViewChangedNotifier.
 * onFinishInflate inflates once and fires the notifier, whose onViewChanged callback does the
 * lookups. build runs that step right after construction for views made in code.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CareerItemView_ extends CareerItemView 
                                    implements OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CareerItemView_(Context context) {
        super(context);
        init();
    }

    public CareerItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The current notifier is replaced only around registration and then put back. The
        // registration therefore goes to this view's injector, not to any outer notifier.
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder);
    }

    public static CareerItemView build(Context context) {
        CareerItemView_ instance = new CareerItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Stops the layout being added again if onFinishInflate runs after build has already
        // called it.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.v_career_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        avatar = (NetworkImageView) viewFinder.findViewById(R.id.iv_avatar);
        date = (TextView) viewFinder.findViewById(R.id.tv_date);
        info = (TextView) viewFinder.findViewById(R.id.tv_info);
        name = (TextView) viewFinder.findViewById(R.id.tv_name);
        selfGain = (TextView) viewFinder.findViewById(R.id.tv_selfGain);
        top = (TextView) viewFinder.findViewById(R.id.tv_top);
    }

}
