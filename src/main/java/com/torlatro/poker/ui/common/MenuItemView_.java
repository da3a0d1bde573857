/*
 * Fills in MenuItemView. The first onFinishInflate inflates view_normal_menuitem into this view
 * and fires the private notifier, whose onViewChanged callback binds iconView and titleView.
 * create is for views built in code and returns the view ready for setIcon or setTitle.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuItemView_ extends MenuItemView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MenuItemView_(Context context) {
        super(context);
        setupInjection();
    }

    public MenuItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    public static MenuItemView create(Context context) {
        MenuItemView_ view = new MenuItemView_(context);
        // Without this call a view built with new would have null fields, and setIcon would fail.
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
        // The layout ids are imageView and textView, not the field names, so the layout must keep
        // those ids for setIcon and setTitle to work.
        this.iconView = ((ImageView) finder.findViewById(R.id.imageView));
        this.titleView = ((TextView) finder.findViewById(R.id.textView));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_normal_menuitem, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
