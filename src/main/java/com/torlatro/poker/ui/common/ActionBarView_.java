/*
 * Builds ActionBarView's content. The first onFinishInflate inflates view_action_bar into this
 * view and fires the private notifier, whose onViewChanged callback stores the children in the
 * parent's fields, routes taps on backRounge to notifyBackClicked and switches to left-title mode.
 * There is no create method, so a view built in code gets its children only once onFinishInflate
 * is called on it; a layout inflater makes that call itself.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionBarView_ extends ActionBarView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ActionBarView_(Context context) {
        super(context);
        setupInjection();
    }

    public ActionBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public ActionBarView_(Context context, AttributeSet attrs, int defStyle) {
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
        this.backName = ((TextView) finder.findViewById(R.id.backName));
        this.backIcon = finder.findViewById(R.id.backIcon);
        this.titleName = ((TextView) finder.findViewById(R.id.titleName));
        this.leftTitle = ((TextView) finder.findViewById(R.id.leftTitle));
        this.menu_content = ((LinearLayout) finder.findViewById(R.id.menu_content));
        // The back tap target is backRounge, not backIcon, and it is looked up only here, so the
        // parent holds no field for it.
        View view = finder.findViewById(R.id.backRounge);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    ActionBarView_.this.notifyBackClicked();
                }

            }
            );
        }
        // This runs after the fields are set, because showTitleMode touches leftTitle, backName
        // and titleName.
        resetToTitle();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_action_bar, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
