/*
 * Fills in the parent row's view fields by inflating the row layout into itself and looking each
 * field up by id. build is the way to get a usable row, because it runs onFinishInflate right
 * after construction.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteHandItemView_ extends FavoriteHandItemView implements OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public FavoriteHandItemView_(Context context) {
        super(context);
        init();
    }

    public static FavoriteHandItemView build(Context context) {
        FavoriteHandItemView_ instance = new FavoriteHandItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // The notifier is swapped to this instance's own injector just long enough to register, so
        // the listener attaches only to injector. The previous global notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        this.blindView = ((TextView) hasViews.findViewById(R.id.tv_blind));
        this.card1 = ((ImageView) hasViews.findViewById(R.id.iv_poker1));
        this.chipsView = ((TextView) hasViews.findViewById(R.id.tv_gainChips));
        this.card2 = ((ImageView) hasViews.findViewById(R.id.iv_poker2));
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again. The lookup
        // then resolves ids through this view, and onViewChanged uses it to assign the fields.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.v_favorite_hand_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
