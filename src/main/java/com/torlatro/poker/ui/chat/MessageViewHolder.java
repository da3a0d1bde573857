/*
 * Plain holder for one chat message row's views, message id and view type.
 */
package com.torlatro.poker.ui.chat;

import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

class MessageViewHolder {
    View error;
    View sendState;
    View loading;
    View redTag;
    NetworkImageView imageView;
    int messageId;
    int viewType;
}
