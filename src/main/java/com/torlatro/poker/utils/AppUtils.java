package com.torlatro.poker.utils;

import android.content.Context;
import android.widget.ImageView;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;

/**
 * App-wide view helpers: avatar placeholders, card images, percent and gain texts, and the build
 * flags (mobile login, review mode).
 */
public class AppUtils {

    /** Gender 1 is male; any other value shows the female placeholder. */
    public static int getDefaultAvatar(int gender) {
        return gender == 1 ? R.drawable.ic_avatar_male : R.drawable.ic_avatar_female;
    }

    /** The placeholder for the signed-in user's gender. */
    public static int getPlaceholderRes() {
        return getDefaultAvatar(UserPrefs.getCurrentUser().getStatus());
    }

    /** The Chinese client signs in by phone number; the others by e-mail or Facebook. */
    public static boolean isMobileLogin() {
        return "zh".equals(MyApplication.getInstance().getString(R.string.client_lang));
    }

    /** Sharing is hidden while the build is in store review (bool review_mode). */
    public static boolean isShareDisabled() {
        return MyApplication.getInstance().getResources().getBoolean(R.bool.review_mode);
    }

    /** A dealt card (code above 0) shows its face, anything else the card back. */
    public static int cardResource(int card) {
        return card > 0 ? R.drawable.card_face : R.drawable.card_back;
    }

    /** One column of a hand record: the card when the show code says it was shown (non-zero). */
    public static void showCard(ImageView view, int card, int showCode) {
        view.setImageResource(showCode != 0 ? cardResource(card) : R.drawable.card_back);
    }

    /** A ratio as a whole percent: 0.355 gives "36%". */
    public static String formatPercent(double ratio) {
        return Math.round(ratio * 100) + "%";
    }

    /** Gains show green, losses red, nothing gained grey. */
    public static int chipColor(Context context, int chips) {
        int color = chips > 0 ? R.color.chip_gain : chips < 0 ? R.color.font_color_deepRed : R.color.font_gray_lv1;
        return context.getResources().getColor(color);
    }
}
