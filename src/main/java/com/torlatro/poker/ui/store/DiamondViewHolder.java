/*
 * Holds one store row's two text views, so bindView can skip repeated findViewById lookups.
 */
package com.torlatro.poker.ui.store;

import android.widget.TextView;

class DiamondViewHolder {
    TextView titleView;
    TextView contentView;
}
