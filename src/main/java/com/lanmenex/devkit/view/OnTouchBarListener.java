package com.lanmenex.devkit.view;

/**
 * Told which letter of an AlphabetScrollBar is under the finger, and at what height.
 */
public interface OnTouchBarListener {
    void onLetterTouched(int y, String letter);
}
