/*
 * Renders off-screen layouts into bitmaps for sharing: a hand record list, a quick game card and a
 * club card. Each method inflates a layout with the window's decor root as parent but without
 * attaching it, fills its views, and sizes it in pixels with BitmapUtils.layoutView. It then
 * captures the result with BitmapUtils.fromView. Nothing is added to the visible window.
 */
package com.torlatro.poker.utils.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.data.RecordPage;
import com.torlatro.poker.model.HandInfo;
import com.torlatro.poker.ui.user.favorites.HandRecordView;
import com.torlatro.poker.ui.user.favorites.HandRecordView_;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.core.image.BitmapUtils;
import com.lanmenex.devkit.core.util.DensityUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;

public class ShareImageFactory {
    public static Bitmap createHandRecordImage(Activity act, RecordPage page) {
        View layout = act.getLayoutInflater().inflate(R.layout.v_share_hand,
                getRootView2(act), false);
        TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
        LinearLayout ll_HandRecords = (LinearLayout) layout.findViewById(R.id.ll_handRecords);
        tv_name.setText(page.getTitle());

        ArrayList<HandInfo> records = page.getRecords();
        // Adds one HandRecordView per record, in list order. Avatars are read only from Volley's
        // cache, synchronously; an avatar that is not cached leaves whatever bind set.
        for (HandInfo record : records) {
            HandRecordView handRecordView = HandRecordView_.build(act);
            handRecordView.bind(record);
            handRecordView.setTextColor(Color.WHITE);
            Bitmap cache = VolleyHelper.getInstance(act).getCacheSync(
                    ImageUtils.resolveUrl(record.getPlayerAvatar()));
            if (cache != null) {
                handRecordView.getIv_Avatar().setImageBitmap(cache);
            }
            ll_HandRecords.addView(handRecordView);
        }

        // Height grows with the record count: 135dp plus 70dp per record, so 3 records give 345dp
        // converted to pixels. Width is the full screen width.
        BitmapUtils.layoutView(layout, act.getResources().getDisplayMetrics().widthPixels,
                DensityUtils.dp2px((Context) act, (float) (135 + 70 * records.size())));
        return BitmapUtils.fromView(layout);
    }

    public static Bitmap createQuickGameImage(Activity act, String tableName, String ownerId) {
        View layout = act.getLayoutInflater().inflate(R.layout.v_share_quick_game,
                getRootView2(act), false);
        TextView tv_gameId = (TextView) layout.findViewById(R.id.tv_gameId);
        TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);

        tv_name.setText(tableName);
        tv_gameId.setText(ownerId);

        // The quick game card has a fixed size of 300 by 270 dp.
        BitmapUtils.layoutView(layout, DensityUtils.dp2px(act, 300.0F), DensityUtils.dp2px(act, 270.0F));
        return BitmapUtils.fromView(layout);
    }


    public static Bitmap createClubImage(Activity act, String clubName, String clubDesc, Bitmap clubAvatar) {
        View layout = act.getLayoutInflater().inflate(R.layout.v_share_club,
                getRootView2(act), false);
        TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
        TextView tv_desc = (TextView) layout.findViewById(R.id.tv_clubDesc);
        ImageView iv_avatar = (ImageView) layout.findViewById(R.id.iv_clubAvatar);

        tv_name.setText(clubName);
        tv_desc.setText(clubDesc);

        // A null avatar falls back to the bundled club drawable.
        if (clubAvatar == null) {
            iv_avatar.setImageResource(R.drawable.icon_club_pure_avatar);
        } else {
            iv_avatar.setImageBitmap(clubAvatar);
        }

        // The club card is a 300dp square.
        int size = DensityUtils.dp2px(act, 300.0F);
        BitmapUtils.layoutView(layout, size, size);
        return BitmapUtils.fromView(layout);
    }


    /**
     * The decor view's root is used only as the inflation parent.
     */
    private static ViewGroup getRootView2(Activity context) {
        return (ViewGroup) context.getWindow().getDecorView().getRootView();
    }

}
