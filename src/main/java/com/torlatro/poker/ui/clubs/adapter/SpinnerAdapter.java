/*
 * Shows each Option's name in a view_spiner_itemview row, reusing recycled rows and tagging each
 * with its Option.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.Option;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;

public class SpinnerAdapter extends BaseListAdapter<Option> {
   public SpinnerAdapter(Context context) {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // The layout root must be a TextView, since the row is cast to one when its text is set.
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.view_spiner_itemview, parent, false);
      }

      ((TextView)convertView).setText(this.items.get(position).getName());
      // The tag gives selection code the Option itself.
      convertView.setTag(this.items.get(position));
      return convertView;
   }
}
