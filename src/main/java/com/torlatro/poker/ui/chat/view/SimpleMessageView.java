/*
 * Middle-aligned chat row that shows a message's plain content text; the factory uses it for
 * content type 11, which setMessageType places in the middle stub.
 */
package com.torlatro.poker.ui.chat.view;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.Msg;

public class SimpleMessageView extends BaseMessageView {
	
	TextView contentView;
	
	public SimpleMessageView(Context context) {
		super(context);
	}

	public static SimpleMessageView create(Context context, Msg message) {
		SimpleMessageView smv = new SimpleMessageView(context);
		smv.setMsg(message);
		smv.onFinishInflate();
		return smv;
	}

	@Override
	protected void inflateContent() {
		// Nothing is inflated here; the text view comes from the already expanded middle stub.
		contentView = (TextView) findViewById(R.id.content_view);
	}

	@Override
	protected void bindContent(Msg m) {
		contentView.setText(m.getMsgContent());
	}

	@Override
	public void setMsg(Msg message) {
		super.setMsg(message);
		setMessageType(message.getContentType(), message.getMsgSendOrReceive());
	}
}
