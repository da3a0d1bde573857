/*
 * Row view that shows one TableRecord: a title, an avatar whose placeholder and club flag depend
 * on the record's state, the extra text, a formatted start time and a new-item flag. The child
 * view fields stay null until MessageBoxView_ finds them after inflation, so bind only works on an
 * instance built that way.
 */
package com.torlatro.poker.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public class MessageBoxView extends LinearLayout {

    public MessageBoxView(Context context) {
        super(context);
    }

    public MessageBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    ShapeNetworkImageView avatar;
    TextView title;
    TextView content;
    TextView time;
    View newFlag;
    View clubFlag;

    public void bind(TableRecord item) {
        title.setText(item.getDisplayName());
        // State 3 and state 1 each get their own placeholder, and only state 1 shows the club
        // flag; any other state falls back to ic_avatar_male with the flag gone. Every branch
        // loads the image from getDescription.
        if (item.getState() == 3) {
            clubFlag.setVisibility(GONE);
            ImageUtils.loadImageWithPlaceholder(avatar, item.getDescription(), R.drawable.icon_system_avatar);
        }
        else if (item.getState()==1) {
            clubFlag.setVisibility(VISIBLE);
            ImageUtils.loadImageWithPlaceholder(avatar, item.getDescription(), R.drawable.icon_club_pure_avatar);
        }
        else {
            clubFlag.setVisibility(GONE);
            ImageUtils.loadImageWithPlaceholder(avatar, item.getDescription(), R.drawable.ic_avatar_male);
        }

        content.setText(item.getExtra());

        time.setText(TimeFormatUtils.formatChatTime(item.getStartTime()));
        // When getBbChips is zero or less, the flag is hidden with INVISIBLE rather than GONE, so
        // it keeps its space and rows keep one layout.
        if (item.getBbChips() > 0) {
            newFlag.setVisibility(VISIBLE);
        }
        else {
            newFlag.setVisibility(INVISIBLE);
        }
    }

}
