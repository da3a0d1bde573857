/*
 * Receives new minimum and maximum values, each tagged with an index.
 */
package com.torlatro.poker.ui.common;

public interface RangeChangeListener {
    
    public void onMinValueChanged(int index, float minValue);
    
    public void onMaxValueChanged(int index, float maxValue);

}
