/*
 * Chat bubble for a game table message. setMsg turns the message's property JSON into a
 * TableSummary and picks the layout. inflateContent builds the name, duration and blinds fields
 * and sends taps to the click listener with that summary, and bindContent fills the fields when a
 * summary exists.
 */
package com.torlatro.poker.ui.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableSummary;
import com.lanmenex.devkit.core.util.JsonUtils;
import com.lanmenex.devkit.core.util.LogUtils;

public class GameMessageView extends BaseMessageView {

	TextView gameNameText;
	TextView continueHourText;
	TextView blindValueText;
	
	TableSummary game;
	public GameMessageView(Context context) {
		super(context);
	}

	/**
	 * setMsg runs before onFinishInflate so the layout stub is known when the row is inflated.
	 */
	public static GameMessageView create(Context context, Msg message) {
		GameMessageView gmv = new GameMessageView(context);
		gmv.setMsg(message);
		gmv.onFinishInflate();
		return gmv;
	}

	@Override
	protected void inflateContent() {
		View v = inflate(getContext(), R.layout.view_game_message, null);
		gameNameText = (TextView)v.findViewById(R.id.gameName);
		continueHourText = (TextView)v.findViewById(R.id.continueHour);
		blindValueText = (TextView)v.findViewById(R.id.blindValue);

		contentLayout.removeAllViews();
		contentLayout.addView(v);

		contentLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				clickListener.onGameClick(game);
			}
			
		});
		
		contentLayout.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				LogUtils.debug("onLongClick");
				return false;
			}
		});
	}

	@Override
	protected void bindContent(Msg m) {
		// With no parsed summary the fields keep their layout defaults.
		if(game != null){
			gameNameText.setText(game.getTableName());
			// Table states 3 and -1 show the over label; any other state shows the lasting time
			// followed by the hour suffix, so 2 gives "2" plus that suffix.
			if(game.getTableState() == 3 || game.getTableState() == -1){
				continueHourText.setText(R.string.lbl_over);
			}else{
				continueHourText.setText(String.valueOf(game.getLastingTime()) + getContext().getString(R.string.date_level_hour));
			}
			blindValueText.setText(game.getBlindsText());
		}
	}

	@Override
	public void setMsg(Msg message) {
		super.setMsg(message);
		game = JsonUtils.fromJson(message.getMsgProperty(), TableSummary.class);
		
		setMessageType(message.getContentType(), message.getMsgSendOrReceive());
	}
}
