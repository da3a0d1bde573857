/*
 * Shows a club avatar and name. The two view fields are filled by the SendToJoinClubView subclass,
 * and bind loads the image at url with icon_club_pure_avatar as the placeholder.
 */
package com.torlatro.poker.ui.clubs.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public class ClubAvatarNameView extends LinearLayout {

    TextView nameView;

    ShapeNetworkImageView avatarView;

    public ClubAvatarNameView(Context context) {
        super(context);
    }

    public void bind(String name, String url) {
        ImageUtils.loadImageWithPlaceholder(avatarView, url, R.drawable.icon_club_pure_avatar);
        nameView.setText(name);
    }

}
