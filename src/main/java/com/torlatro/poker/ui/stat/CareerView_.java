/*
 * Inflates v_career into a CareerView and gets the system LayoutInflater during construction. The
 * order matters: init sets inflater, build triggers onFinishInflate, and the layout is inflated
 * once. The notifier then calls onViewChanged, which assigns list and emptyView and then calls
 * setup.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CareerView_ extends CareerView implements OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CareerView_(Context context) {
        super(context);
        init();
    }

    public CareerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // inflater must be set here, before onFinishInflate, because setup uses it to inflate the
        // header.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(holder);
    }

    public static CareerView build(Context context) {
        CareerView_ instance = new CareerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.v_career, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        emptyView = (TextView) viewFinder.findViewById(R.id.tv_empty);
        list = (PullToRefreshListView) viewFinder.findViewById(R.id.rlv_tables);
        // setup runs only once both views are found, since it adds a header to list and hands
        // emptyView to the controller.
        setup();
    }

}
