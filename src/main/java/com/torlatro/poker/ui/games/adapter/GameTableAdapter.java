/*
 * RecyclerView adapter that shows TableSummary entries as cards. An entry whose table id is 0 is
 * drawn as an add tile instead of table details. Row taps go to GameTableListener: onAddClick for
 * the add tile, onItemClick with the table for the others. The list can come from setItems, is
 * created on first use by addItem, and any change through these methods refreshes the whole list.
 */
package com.torlatro.poker.ui.games.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;

import java.util.ArrayList;
import java.util.List;

public class GameTableAdapter
        extends Adapter
{

    private Context context;
    /**
     * May be null. Taps are then ignored.
     */
    GameTableListener listener;
    /**
     * Null until setItems or addItem is called. getItemCount counts that as 0.
     */
    List<TableSummary> items;

    public GameTableAdapter(Context context, GameTableListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Puts the icon, scaled to the text size, in front of the text.
    private void setIconText(TextView blindView, String text, int drawable) {
        // The leading space keeps the text away from the icon. A null text becomes just that
        // space.
        String blindText = " " + (text == null ? "" : text.trim());
        // This dimension is the target length of the icon's longer side.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.font_size_lv3);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int length = Math.max(w, h);
        // Example: a 40x20 bitmap with a target of 30 gives a ratio of 0.75 and wd of 30. The
        // bounds are (0, 15, 30, 30): a 30x15 icon that lines up with the bottom-right of a 30x30
        // box. wd can come out one less than the target because of float truncation.
        float ratio = ((float) padding) / length;
        Drawable icon = new BitmapDrawable(bitmap);
        int wd = (int) (ratio * length);
        icon.setBounds(wd - (int) (ratio * w), wd - (int) (ratio * h), wd, wd);

		// The icon is attached to the text and the finished span is set on the view.
		new SpanBuilder(blindText)
				.appendDrawable(blindText, icon)
				.applyTo(blindView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = (View) LayoutInflater.from(this.context).inflate(R.layout.itemview_game_table, null);
        return new GameTableViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        GameTableViewHolder holder = (GameTableViewHolder) viewholder;
        // The position indexes straight into items, so items must hold at least position + 1
        // entries.
        final TableSummary table = (TableSummary) this.items.get(position);

        // A table id of 0 marks the "add table" entry.
        if (table.getTableId() == 0) {
            holder.detailLayout.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.tableNameView.setVisibility(View.GONE);
        } else {

            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            holder.tableNameView.setVisibility(View.VISIBLE);

            // Each value is paired with its own icon. The creation time is shown relative to now.
            setIconText(holder.blindView, table.getBlindsText(), R.drawable.ic_blind);
            setIconText(holder.seatsView, table.getOccupancy(), R.drawable.ic_people);
            setIconText(holder.leaveTimeView, TimeFormatUtils.formatRelativeTime(table.getCreateTime(), context), R.drawable.ic_time);
            holder.tableNameView.setText(table.getTableName());
        }
        // Holders are reused, so a new listener is set on every bind. It captures this position's
        // table, and an old table is never reported.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (GameTableAdapter.this.listener != null) {
                    // The same id-0 test as in the binding decides which callback fires.
                    if (table.getTableId() == 0) {
                        GameTableAdapter.this.listener.onAddClick();
                    } else {
                        GameTableAdapter.this.listener.onItemClick(table);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void addItem(TableSummary item) {
        // The list is created here on first use, so addItem works before setItems has been called.
        if (this.items == null)
            this.items = new ArrayList();
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void setItems(List<TableSummary> items) {
        // Keeps the caller's list itself. Later changes made to it from outside are not followed
        // by notifyDataSetChanged().
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(TableSummary item) {
        // Requires items to have been set or added first. List.remove takes out the first equal
        // element, and the list is refreshed even if nothing was removed.
        items.remove(item);
        notifyDataSetChanged();
    }

    public List<TableSummary> getItems() {
        // Returns the live list. Edits made through it skip notifyDataSetChanged().
        return this.items;
    }
}
