/*
 * Supplies ClubAvatarNameView with its content by inflating v_send_to_join_club_dialog into itself
 * and binding the avatar and name fields to the clubAvatar and clubName children. Only a context
 * constructor exists, so instances come from create. create runs onFinishInflate at once, so bind
 * can be called on the returned view.
 */
package com.torlatro.poker.ui.clubs.view;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendToJoinClubView extends ClubAvatarNameView implements OnViewChangedListener {
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public SendToJoinClubView(Context context) {
		super(context);
		setupInjection();
	}

	public static ClubAvatarNameView create(Context context) {
		SendToJoinClubView view = new SendToJoinClubView(context);
		view.onFinishInflate();
		return view;
	}

	// Registers this view with its own notifier, then restores the previous one
	private void setupInjection() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// The ids differ from the field names: clubAvatar feeds avatarView and clubName feeds
		// nameView. Renaming either id in the layout therefore breaks bind.
		this.avatarView = ((ShapeNetworkImageView) finder.findViewById(R.id.clubAvatar));
		this.nameView = ((TextView) finder.findViewById(R.id.clubName));
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.v_send_to_join_club_dialog, this);
			viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

}
