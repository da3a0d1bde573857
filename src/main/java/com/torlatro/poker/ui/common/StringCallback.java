/*
 * Callback taking a single string through onConfirm.
 */
package com.torlatro.poker.ui.common;

public interface StringCallback {

    public void onConfirm(String str);

}
