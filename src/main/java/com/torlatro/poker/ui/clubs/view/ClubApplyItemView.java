/*
 * Shows one club join request: the owner's avatar and name, the request text, and then either
 * confirm and refuse buttons or a final status label. bind reads a PlayerEntry whose owner
 * supplies the person's details and whose count value selects the state. The view fields it writes
 * are filled by the ClubApplyItemView_ subclass after its layout is inflated, so bind works only
 * after that has happened. Button taps hand the entry's seat value to the ClubApplyListener.
 */
package com.torlatro.poker.ui.clubs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.PlayerEntry;
import com.torlatro.poker.ui.clubs.adapter.ClubApplyListener;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public class ClubApplyItemView extends LinearLayout {

    ShapeNetworkImageView userAvatar;
    TextView nickName;
    TextView remarks;
    TextView confirm;
    TextView refuse;
    View verifyLayout;
    TextView verifyStatus;

    public ClubApplyItemView(Context context) {
        super(context);
    }

    public ClubApplyItemView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(final PlayerEntry entry, final ClubApplyListener listener) {

        ContactItem owner = entry.getOwner();
        ImageUtils.loadImageWithPlaceholder(userAvatar, owner.getRemark(),
                AppUtils.getDefaultAvatar(owner.getStatus()));
        nickName.setText(owner.getName());
        remarks.setText(entry.getTitle());
        // The request state is carried in the entry's count value. For example, 1 shows the blue
        // agreed label, while 2 or -1 both show the orange refused label.
        int status = entry.getCount();
        // 0: pending, 1: agreed, anything else: refused
        if (status == 0) {
            verifyLayout.setVisibility(View.VISIBLE);
            verifyStatus.setVisibility(View.GONE);
            // The listener may be null, and taps then do nothing. The entry captured here comes
            // from this bind call, so rebinding a reused row replaces both handlers.
            confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onAccept(entry.getSeat());
                    }
                }
            });
            refuse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onReject(entry.getSeat());
                    }
                }
            });

        } else {
            verifyLayout.setVisibility(View.GONE);
            verifyStatus.setVisibility(View.VISIBLE);
            if (status == 1) {
                // Each branch sets both the text and its color, so a reused row never keeps the
                // color of its previous state.
                verifyStatus.setTextColor(getResources().getColor(
                        R.color.font_color_blue));
                verifyStatus.setText(R.string.lbl_agreed);
            } else {
                verifyStatus.setText(R.string.lbl_refused);
                verifyStatus.setTextColor(getResources().getColor(
                        R.color.orange));
            }
        }
    }

}
