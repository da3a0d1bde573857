/*
 * A contact list with section headers. The list and comparator go to the base class, which calls
 * back here for header and row views and their data. Headers are recoloured text views showing the
 * section string, and rows are people cards bound to one ContactItem each.
 */
package com.torlatro.poker.ui.user.friends2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.BaseIndexSectionAdapter;
import com.torlatro.poker.R;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.ui.user.view.PeopleCardView;
import com.torlatro.poker.ui.user.view.PeopleCardView_;

import java.util.Comparator;
import java.util.List;

public class ContactAdapter extends BaseIndexSectionAdapter<ContactItem>{
	
	private final LayoutInflater inflater;

	public ContactAdapter(Activity activity, List<ContactItem> items,
			Comparator<String> comparator) {
		
		super(activity, items, comparator);
		
		inflater = activity.getLayoutInflater();
	}
	
	@Override
	protected View newSectionView(int position, ViewGroup parent) {
		// Each header is marked clickable, so a tap on it is taken by the header view itself.
		TextView view = (TextView) inflater.inflate(R.layout.v_separate, parent, false);
		view.setBackgroundColor(this.context.getResources().getColor(R.color.gray_blue));
		view.setTextColor(this.context.getResources().getColor(R.color.font_gray_lv2));
		view.setClickable(true);
		return view;
	}
	
	@Override
	protected View newItemView(int position, ViewGroup parent) {
		return PeopleCardView_.create(this.context);
	}

	/**
	 * The casts rely on rows coming from newItemView and headers from newSectionView.
	 */
	@Override
	protected void bindItemData(View view, ContactItem item) {
		((PeopleCardView)view).bind(item);
	}

	@Override
	protected void bindSectionData(View view, String displayedString) {
		((TextView)view).setText(displayedString);
		
	}



}
