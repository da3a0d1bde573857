/*
 * Row view for one TableSummary. It shows the owner's avatar, the table name, a source line, a
 * line of stats with icons and a status text. The view fields are filled by the ItemViewGameItem_
 * subclass after it inflates its layout, and bind depends on that.
 */
package com.torlatro.poker.ui.games.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

public class ItemViewGameItem
        extends LinearLayout
{

    View rootView;
    ShapeNetworkImageView creatorAvatar;
    TextView gameInfo;
    TextView gameName;
    TextView gameSource;
    TextView expireTime;

    public ItemViewGameItem(Context context) {
        super(context);
    }

    public ItemViewGameItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setGameInfo(TableSummary table) {

        // The blind and time icons are square at the small text size. The people icon gets two
        // thirds of that width: with a size of 36 it is 24x36.
        Drawable blind = getResources().getDrawable(R.drawable.ic_blind);
        int size = getResources().getDimensionPixelSize(R.dimen.text_size_small);
        blind.setBounds(0, 0, size, size);

        Drawable people = getResources().getDrawable(R.drawable.ic_people);
        people.setBounds(0, 0, 2*size/3, size);

        Drawable hh = getResources().getDrawable(R.drawable.ic_time);
        hh.setBounds(0, 0, size, size);

        // Each segment starts with a space after its icon, and the first two end with three spaces
        // that separate the groups.
        String blindText = " " + table.getBlindsText() + "   ";
        String playerText = " " + table.getOccupancy() + "   ";
        String hhText = " " + StringUtils.formatFloat(table.getLastingTime(), 1) + "H";

		// The text is built from all three segments first, and then each segment gets its icon.
		new SpanBuilder(blindText+playerText+hhText)
				.appendDrawable(blindText, blind)
				.appendDrawable(playerText, people)
				.appendDrawable(hhText, hh)
				.applyTo(gameInfo);

    }

    /**
     * isFirst picks the background: white when true, transparent otherwise. GameItemAdapter passes
     * its alternating flag, which is true for the last row.
     */
    public void bind(TableSummary table, boolean isFirst) {

        // The owner must not be null. Its status chooses the placeholder shown while the image
        // loads.
        ContactItem user = table.getOwner();
        ImageUtils.loadImageWithPlaceholder(this.creatorAvatar, user.getRemark(), AppUtils.getDefaultAvatar(user.getStatus()));

        this.gameName.setText(table.getTableName());
        // For a full table the source line uses the owner's name. Otherwise it uses the creator
        // name with a different string.
        this.gameSource.setText(
                table.isFull() ? getResources().getString(R.string.source_quick_game, user.getName()) :
                        getResources().getString(R.string.source_normal_game, table.getCreatorName()));
        setGameInfo(table);
        expireTime.setText(table.describeStatus(getContext()));

        if (isFirst) {
            rootView.setBackgroundResource(R.color.white);
        } else {
            rootView.setBackgroundResource(R.color.transparent);
        }
    }
}
