/*
 * Callback that receives the new checked state each time a checkbox changes.
 */
package com.torlatro.poker.ui.user.view;

public interface CheckChangeListener {
	public abstract void onCheckChanged(boolean checked);
}
