/*
 * Supplies a view through a single getView method.
 */
package com.torlatro.poker.ui.common;

import android.view.View;

public interface ViewProvider {

    public View getView();
}
