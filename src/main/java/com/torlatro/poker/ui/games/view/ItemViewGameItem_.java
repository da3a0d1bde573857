/*
 * Concrete ItemViewGameItem that inflates item_view_game_item into itself and fills the parent's
 * view fields. The constructor registers this view with its own notifier. onFinishInflate then
 * inflates the layout and fires that notifier, which calls onViewChanged to look up the children.
 * build makes a row from code and runs that sequence straight away.
 */
package com.torlatro.poker.ui.games.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemViewGameItem_
        extends ItemViewGameItem
        implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ItemViewGameItem_(Context context) {
        super(context);
        registerNotifier();
    }

    public ItemViewGameItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    public static ItemViewGameItem build(Context context) {
        ItemViewGameItem_ instance = new ItemViewGameItem_(context);
        // The framework calls onFinishInflate only for views inflated from XML, so a view made in
        // code must call it itself before bind can use the fields.
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // viewNotifier is made the current notifier just long enough to register this listener on
        // it. The previous one is then put back, so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each id must be in item_view_game_item. A missing one leaves its field null.
        rootView = hasViews.findViewById(R.id.rootView);
        creatorAvatar = ((ShapeNetworkImageView) hasViews.findViewById(R.id.creatorAvatar));
        gameSource = ((TextView) hasViews.findViewById(R.id.gameSource));
        gameName = ((TextView) hasViews.findViewById(R.id.gameName));
        expireTime = ((TextView) hasViews.findViewById(R.id.expireTime));
        gameInfo = ((TextView) hasViews.findViewById(R.id.gameInfo));
    }

    public void onFinishInflate() {
        // The flag keeps build's call and any later framework call from inflating the layout
        // twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_view_game_item, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
