/*
 * After every edit of the phone field, asks VerifyCodeFragment to enable the verify button only
 * when the field is non-empty.
 */
package com.torlatro.poker.ui.common;

import android.text.Editable;

import com.lanmenex.devkit.core.util.SimpleTextWatcher;

class PhoneTextWatcher extends SimpleTextWatcher {

    final VerifyCodeFragment fragment;

    PhoneTextWatcher(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateButtonState();
    }
}
