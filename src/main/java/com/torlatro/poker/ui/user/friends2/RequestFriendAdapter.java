/*
 * A list of friend-request cards. Each card is given the adapter's callback when it is created and
 * bound to one ImageInfo per row.
 */
package com.torlatro.poker.ui.user.friends2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.ImageInfo;
import com.torlatro.poker.ui.user.view.RequestFriendCardView;
import com.torlatro.poker.ui.user.view.RequestFriendCardView_;
import com.torlatro.poker.utils.ResultCallback;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

import java.util.Collection;

public class RequestFriendAdapter extends BaseListAdapter<ImageInfo>{

	private ResultCallback<ImageInfo> callback;
	
	public RequestFriendAdapter(Context context, Collection<? extends ImageInfo> list) {
		super(context, list);
	}

	@Override
	public View newView(int position, ViewGroup parent) {
		
		RequestFriendCardView view = RequestFriendCardView_.create(this.context);
		// The callback is handed over only when a card is created. Cards made earlier keep the
		// value they got, so setCallback must run before rows are built.
		view.setCallback(callback);
		return view;
	}

	@Override
	public void bindView(int position, View convertView, ImageInfo item) {
		
		((RequestFriendCardView)convertView).bind(item);
		
	}
	
	/**
	 * Reaches only cards created after this call.
	 */
	public void setCallback(ResultCallback<ImageInfo> callback) {
		this.callback = callback;
	} 

}
