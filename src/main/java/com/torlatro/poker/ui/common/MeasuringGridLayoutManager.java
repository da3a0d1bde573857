/*
 * Grid layout manager that measures its own size from its items. onMeasure measures every item
 * through measureChild and sums the first item of each span group along the orientation axis. It
 * takes the other dimension from item 0 alone, then lets an EXACTLY spec override either result.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Recycler;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;
import android.view.ViewGroup;

public class MeasuringGridLayoutManager extends GridLayoutManager {
	private int measuredWidth = 0;
	private int measuredHeight = 0;
	/**
	 * Reused {width, height} output of measureChild; when a measurement fails or is skipped it
	 * still holds the previous item's size, which onMeasure then reads.
	 */
	private int[] childSize = new int[2];
	public MeasuringGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	private void measureChild(Recycler recycler, int position, int widthSpec, int heightSpec, int[] wh) {
	    // Does nothing when position is not below getItemCount(). In that case wh keeps the sizes from the
	    // previous call.
	    if (position < getItemCount()) {
	        try {
	            View view = recycler.getViewForPosition(position);
	            if (view != null) {
	                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
	                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
	                        getPaddingLeft() + getPaddingRight(), p.width);
	                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
	                        getPaddingTop() + getPaddingBottom(), p.height);
	                view.measure(childWidthSpec, childHeightSpec);
	                // Margins are added so the stored size is the space the item occupies, not
	                // just its view.
	                wh[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
	                wh[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
	                // Returned to the recycler so the measuring pass keeps no views.
	                recycler.recycleView(view);
	            }
	        } catch (Exception e) {
	            // Any failure is only printed; wh keeps its earlier values.
	            e.printStackTrace();
	        }
	    }
	}

	@Override
	public void onMeasure(Recycler recycler, State state, int widthSpec,
							int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int sizeWidth = View.MeasureSpec.getSize(widthSpec);
		int sizeHeight = View.MeasureSpec.getSize(heightSpec);
		
		int width = 0;
		int height = 0;
		int count = getItemCount();
		int span = getSpanCount();
		for (int i = 0; i < count ; i++) {
			// UNSPECIFIED specs let each item report its own size rather than one bounded by the
			// parent.
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),  View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
			// 0: horizontal orientation
			if (getOrientation() == 0) {
				// Horizontal example: span 3 and 7 items add the widths of items 0, 3 and 6 (three
				// columns) and take item 0's height.
				width = (i %  span == 0)? width + childSize[0] : width;
				height = (i == 0 )? childSize[1] : height;
			}else{
				// Vertical swaps the axes: rows start at items 0, 3 and 6, and the width is item
				// 0's.
				height = (i %  span == 0)? height + childSize[1] : height;
				width = (i == 0 )? childSize[0] : width;
			}
		}
		// Only EXACTLY replaces the computed size; AT_MOST and UNSPECIFIED keep it unclamped, and
		// with no items it stays 0.
		switch (widthMode) {
		case View.MeasureSpec.EXACTLY:
			width = sizeWidth;
		}

		switch (heightMode) {
		case View.MeasureSpec.EXACTLY:
			height = sizeHeight;
		}
		setMeasuredHeight(height);
		setMeasuredWidth(width);
        setMeasuredDimension(width, height);
	}

	public void setMeasuredWidth(int width) {
		this.measuredWidth = width;
	}

	public void setMeasuredHeight(int height) {
		this.measuredHeight = height;
	}
}
