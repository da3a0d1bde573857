/*
 * Holds a row's two text views so binding skips repeated id lookups.
 */
package com.torlatro.poker.ui.user.usercenter;

import android.widget.TextView;

class IpSettingViewHolder {
    TextView title;
    TextView content;
}
