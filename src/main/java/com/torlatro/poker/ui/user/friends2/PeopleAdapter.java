/*
 * A list of people cards with an action button on each row. A muted contact shows a disabled grey
 * "added" label. Any other contact shows an enabled add button that passes that contact to the
 * callback.
 */
package com.torlatro.poker.ui.user.friends2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.user.view.PeopleCardView;
import com.torlatro.poker.ui.user.view.PeopleCardView_;
import com.torlatro.poker.utils.ResultCallback;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

import java.util.Collection;

public class PeopleAdapter extends BaseListAdapter<ContactItem>{
	/**
	 * Read at click time, so it can be set or replaced after the rows exist. While it is null,
	 * taps do nothing.
	 */
	ResultCallback<ContactItem> callback;

	public PeopleAdapter(Context context, Collection<? extends ContactItem> list) {
		super(context, list);
		
	}

	@Override
	public View newView(int position, ViewGroup parent) {
		
		PeopleCardView view = PeopleCardView_.create(this.context);
		// The button is made visible once per new card. bindView changes only its state.
		view.getBtn_action().setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void bindView(int position, View convertView, final ContactItem item) {
		
		PeopleCardView view = (PeopleCardView)convertView;
		view.bind(item);
		
		Button btn = view.getBtn_action();
		// Recycled cards are bound again to other contacts, so both branches set the text,
		// background, colour and listener. Clearing the listener stops a card that was addable
		// before from firing for a muted contact.
		btn.setEnabled(!item.isMuted());
		if(item.isMuted()) {
			btn.setText(R.string.added);
			btn.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			btn.setTextColor(context.getResources().getColor(R.color.font_gray_lv2));
			btn.setOnClickListener(null);
		} else {
			btn.setText(R.string.add);
			btn.setBackgroundResource(R.drawable.bg_btn_add_friend);
			btn.setTextColor(context.getResources().getColor(R.color.white));
			btn.setOnClickListener((new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if(callback != null) {
						callback.onSuccess(item);
					}
				}
			}));
		}
	}
	
	public void setCallback(ResultCallback<ContactItem> callback) {
		this.callback = callback;
	}

}
