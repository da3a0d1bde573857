package com.torlatro.poker.ui.games.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.a.a.b.a_2;
import org.a.a.b.b_2;
import org.a.a.b.c_2;

public final class ItemViewGameItem_
        extends ItemViewGameItem
        implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 viewNotifier = new c_2();

    public ItemViewGameItem_(Context context) {
        super(context);
        registerNotifier();
    }

    public ItemViewGameItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    /**
     * Calls onFinishInflate itself because a view made in code is not inflated from XML. Without
     * this call the children and fields would stay empty.
     */
    public static ItemViewGameItem build(Context context) {
        ItemViewGameItem_ instance = new ItemViewGameItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs from both constructors, so every creation path registers the same way.
     */
    private void registerNotifier() {
        c_2 previousNotifier = c_2.a(viewNotifier);
        c_2.a((b_2) this);
        c_2.a(previousNotifier);
    }

    /**
     * Assigns the child views by id. Each id must exist in item_view_game_item, or the field stays
     * null.
     */
    public void a(a_2 hasViews) {
        rootView = hasViews.findViewById(R.id.rootView);
        creatorAvatar = ((ShapeNetworkImageView) hasViews.findViewById(R.id.creatorAvatar));
        gameSource = ((TextView) hasViews.findViewById(R.id.gameSource));
        gameName = ((TextView) hasViews.findViewById(R.id.gameName));
        expireTime = ((TextView) hasViews.findViewById(R.id.expireTime));
        gameInfo = ((TextView) hasViews.findViewById(R.id.gameInfo));
    }

    public void onFinishInflate() {
        // Guards against a second inflation when onFinishInflate runs again, for example after
        // build has already called it.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_view_game_item, this);
            viewNotifier.a((a_2) this);
        }
        super.onFinishInflate();
    }
}
