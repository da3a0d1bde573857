/*
 * Adapter that shows one row per ServerConfig, with the entry's environment as the title and its
 * string form below it. newView inflates the row and keeps an IpSettingViewHolder in the view's
 * tag. bindView reads that holder back and fills both texts from the item.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ServerConfig;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

import java.util.Collection;

class IpSettingAdapter extends BaseListAdapter<ServerConfig> {
    private final LayoutInflater inflater;

    public IpSettingAdapter(Context context, Collection<? extends ServerConfig> objects) {
        super(context, objects);
        // The inflater is fetched from the context once and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(int position, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the row itself.
        View view = inflater.inflate(R.layout.v_item_ip_setting,parent,false);
        IpSettingViewHolder holder = new IpSettingViewHolder();
        holder.title=(TextView)view.findViewById(R.id.tv_title);
        holder.content=(TextView)view.findViewById(R.id.tv_content);
        // bindView casts this tag back, so every row must come from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(int position, View view, ServerConfig item) {
        IpSettingViewHolder holder = (IpSettingViewHolder) view.getTag();
        holder.title.setText(item.getEnvironment());
        holder.content.setText(item.toString());
    }
}
