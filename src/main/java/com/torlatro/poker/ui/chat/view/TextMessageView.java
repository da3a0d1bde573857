/*
 * Chat bubble for text. Ordinary messages show their content with every "$$" removed. Content type
 * 5 instead reads its text from the property JSON, and when that JSON has a link array it hands
 * the text and links to ChatMessageUtils to build clickable text.
 */
package com.torlatro.poker.ui.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.utils.ChatMessageUtils;
import com.lanmenex.devkit.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageView extends BaseMessageView {

	TextView textView;

	public TextMessageView(Context context) {
		super(context);
	}

	public static TextMessageView create(Context context, Msg message) {
		TextMessageView tmv = new TextMessageView(context);
		tmv.setMsg(message);
		tmv.onFinishInflate();
		return tmv;
	}

	@Override
	protected void inflateContent() {
		textView = (TextView) inflate(getContext(),
				R.layout.normal_content_view, null);
		contentLayout.removeAllViews();
		contentLayout.addView(textView);
	}

	@Override
	protected void bindContent(Msg m) {
		if (textView != null && m != null) {
			if (m.getContentType() == 5) {
				String text = m.getMsgProperty();
				if(!TextUtils.isEmpty(text)){
					String linkStr = "";
					try {
						JSONObject json = new JSONObject(text);
						// Without a link entry, text stays the whole property string.
						if (!json.isNull("link")) {
							linkStr = json.optJSONArray("link").toString();
							text = json.optString("content");
						}
					} catch (JSONException e) {
					}
					
					// An empty link string means no links were found, so the text is shown with
					// "$$" stripped.
					if(TextUtils.isEmpty(linkStr)){
						text = text.replace("$$", "");
						textView.setText(text);
					}else{
						ChatMessageUtils.setClickableText(textView, text, linkStr);
					}
				}else{
					textView.setText("");
				}
				
			} else {
				String text = m.getMsgContent();
				if (!StringUtils.isEmpty(text)) {
					text = text.replace("$$", "");
				}
				textView.setText(text);
			}
		}
	}

	@Override
	public void setMsg(Msg message) {
		super.setMsg(message);
		setMessageType(message.getContentType(), message.getMsgSendOrReceive());
	}
}
