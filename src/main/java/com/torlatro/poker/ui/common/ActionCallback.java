/*
 * Callback for an action that takes no input and returns nothing.
 */
package com.torlatro.poker.ui.common;

public interface ActionCallback {

    void onAction();
}
