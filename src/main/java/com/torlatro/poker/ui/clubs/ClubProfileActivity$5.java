package com.torlatro.poker.ui.clubs;

import android.content.res.Resources;

import com.torlatro.poker.R;
import com.torlatro.poker.model.SeatEntry;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.core.util.DensityUtils;
import com.lanmenex.devkit.core.util.ViewUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import java.util.List;

class ClubProfileActivity$5
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    ClubProfileActivity$5(ClubProfileActivity clubprofileactivity, List list) {
        activity = clubprofileactivity;
        seats = list;
    }

    /**
     * The listener removes itself first, so this runs once per showMemberAvatars call. Returning
     * false cancels the current draw pass so the new avatars are drawn next.
     */
    @Override
    public boolean onPreDraw() {
        activity.avatarContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.avatarContainer.removeAllViews();
        Resources resources = activity.getResources();
        int itemSize = resources.getDimensionPixelOffset(R.dimen.avatar_small);
        int containerWidth = activity.avatarContainer.getMeasuredWidth();
        int margin = DensityUtils.dp2px(activity, 4.0F);
        // An empty list adds no avatars and leaves the container empty.
        int count = seats.size();
        // add avatars only while they fit into the container width
        for (int i = 0; (i + 1) * (itemSize + margin) <= containerWidth && i < count; i++) {
            ShapeNetworkImageView avatarView = new ShapeNetworkImageView(activity);
            avatarView.setShape(1);
            avatarView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(itemSize, itemSize);
            avatarView.setLayoutParams(layoutparams);
            ViewUtils.setMargin(avatarView, margin);
            // Each avatar's image URL is the seat owner's remark, with the male avatar as the
            // placeholder.
            ImageUtils.loadImageWithPlaceholder(avatarView, ((SeatEntry)seats.get(i)).getOwner().getRemark(), R.drawable.ic_avatar_male);
            activity.avatarContainer.addView(avatarView);
        }

        return false;
    }

    final ClubProfileActivity activity;
    final List seats;
}
