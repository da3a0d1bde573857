/*
 * Shows store items in a ListView. newView inflates a row from v_selled_diamonds and keeps its two
 * text views in a DiamondViewHolder stored as the view's tag. bindView reads that tag back to fill
 * the row. The title shows the item's mobile field and the content shows its name field;
 * RechargeActivity fills these with the price and the product title.
 */
package com.torlatro.poker.ui.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactInfo;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

import java.util.Collection;

public class DiamondAdapter extends BaseListAdapter<ContactInfo> {
    private final LayoutInflater inflater;

    public DiamondAdapter(Context context, Collection<? extends ContactInfo> collection) {
        super(context, collection);
        // The inflater comes from the given context, so rows are inflated with that context's
        // resources and theme.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.v_selled_diamonds, parent, false);
        DiamondViewHolder holder = new DiamondViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.tv_title);
        holder.contentView = (TextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(int position, View view, ContactInfo item) {
        // The cast depends on the tag that newView set on every row it builds.
        DiamondViewHolder holder = (DiamondViewHolder) view.getTag();
        holder.titleView.setText(item.getMobile());
        holder.contentView.setText(item.getName());
    }

}
