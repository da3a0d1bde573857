/*
 * Holds a chat link's label, type string and value, and turns the type string into a numeric code
 * once, at construction, for callers to branch on.
 */
package com.torlatro.poker.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torlatro.poker.ui.common.WebViewActivity;

public class ChatLinkAction {
    String label;
    String type;
    String value;
    int typeCode = 0;

    public ChatLinkAction(String label, String type, String value) {
        super();
        this.label = label;
        this.type = type;
        this.value = value;
        // TextUtils.equals accepts nulls, so a null type safely falls through to code 0 like any
        // unknown type.
        if (TextUtils.equals(type, "phone")) {
            typeCode = 1;
        } else if (TextUtils.equals(type, "web_url")) {
            typeCode = 2;
        } else {
            typeCode = 0;
        }
    }

    public int getTypeCode() {
        return typeCode;
    }

    public Intent createIntent(Context context) {
        // A web link opens its address (the label) in the in-app browser; other types open nothing.
        if (typeCode == 2) {
            return WebViewActivity.builder(context).url(label).getIntent();
        }
        // Callers must handle null, which comes back for phone links (code 1) and unknown types
        // (code 0).
        return null;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
