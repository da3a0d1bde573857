/*
 * Adds layout inflation and view binding to ItemViewClubItem. The first onFinishInflate inflates
 * item_view_club_item into this view and fires the private notifier, whose onViewChanged callback
 * stores each child in the parent's fields and makes a tap on clubMessageLayout call
 * openApplyList. The constructors register that callback, so any instance, whether built by create
 * or by an inflater, binds its fields at that point. bind and the other parent methods depend on
 * this having happened.
 */
package com.torlatro.poker.ui.clubs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemViewClubItem_ extends ItemViewClubItem implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ItemViewClubItem_(Context context) {
        super(context);
        setupInjection();
    }

    public ItemViewClubItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInjection();
    }

    public ItemViewClubItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupInjection();
    }

    public static ItemViewClubItem create(Context context) {
        ItemViewClubItem_ view = new ItemViewClubItem_(context);
        // A view built in code would otherwise never reach onFinishInflate, and its fields would
        // stay null.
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
        this.desc = ((TextView) finder.findViewById(R.id.desc));
        this.membersInfo = ((TextView) finder.findViewById(R.id.membersInfo));
        this.clubAvatar = ((ShapeNetworkImageView) finder.findViewById(R.id.clubAvatar));
        this.clubName = ((TextView) finder.findViewById(R.id.clubName));
        this.clubMessageLayout = finder.findViewById(R.id.clubMessageLayout);
        this.location = ((TextView) finder.findViewById(R.id.location));
        this.clubMessage = ((ImageView) finder.findViewById(R.id.clubMessage));
        this.newFlag = finder.findViewById(R.id.newFlag);
        // The click handler is attached only when the layout has a clubMessageLayout, so a layout
        // without it leaves the row without the apply-list action.
        View view = clubMessageLayout;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    ItemViewClubItem_.this.openApplyList();
                }

            }
            );
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            // The flag is set before inflating, so later calls skip inflation and only run the
            // parent's onFinishInflate.
            inflated = true;
            inflate(getContext(), R.layout.item_view_club_item, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
