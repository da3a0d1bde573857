/*
 * Feeds TableRecord items to a list as MessageBoxView rows, reusing any row view the list hands
 * back, and lets callers move one record to the top.
 */
package com.torlatro.poker.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.poker.model.TableRecord;
import com.lanmenex.devkit.resource.adapter.BaseListAdapter;
import com.torlatro.poker.ui.message.view.MessageBoxView;
import com.torlatro.poker.ui.message.view.MessageBoxView_;

public class MessageBoxAdapter extends BaseListAdapter<TableRecord> {

    public MessageBoxAdapter(Context context) {
        super(context);
    }

    /**
     * Removes the record (matched by equals) and re-adds it at the front of items, then redraws.
     * Does nothing while items is null.
     */
    public void moveToFront(TableRecord table) {
        if (items != null) {
            items.remove(table);
            items.add(0, table);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView gets a fresh row built and inflated through MessageBoxView_.build;
        // otherwise the recycled view is cast back, so the list must only hand back rows this
        // adapter made. Tagging the row with its record lets click handlers read the record
        // straight from the view.
        MessageBoxView messageBoxView;
        if (convertView == null) {
            messageBoxView = MessageBoxView_.build(context);
        }
        else {
            messageBoxView = (MessageBoxView) convertView;
        }
        TableRecord item = items.get(position);
        messageBoxView.bind(item);
        messageBoxView.setTag(item);
        return messageBoxView;
    }

}
