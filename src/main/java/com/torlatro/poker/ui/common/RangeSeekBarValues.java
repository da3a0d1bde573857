/*
 * Public, mutable min and max pair linked to a RangeSeekBar; both start at zero.
 */
package com.torlatro.poker.ui.common;

public class RangeSeekBarValues {

    final RangeSeekBar seekBar;

    public float min;
    public float max;

    public RangeSeekBarValues(RangeSeekBar rangeSeekBar) {
        this.seekBar = rangeSeekBar;
        min = 0;
        max = 0;
    }
}
