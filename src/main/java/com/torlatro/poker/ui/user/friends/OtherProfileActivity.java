/*
 * Shows another user's profile with actions to chat, add the user as a friend or remove them.
 * loadProfile fetches a ClubBundle for userId, and bindProfile fills the views from its contact
 * and member list; the contact's isMuted flag then picks whether the action button opens chat or
 * adds a friend, and whether the delete menu item shows. Successful add and remove requests post
 * CountNotice or CountUpdate on the EventBus, and the matching handlers flip that flag and rebuild
 * the button. Requests are tagged with the activity, 1 or 2, so progress cancellation and
 * onDestroy can cancel them.
 */
package com.torlatro.poker.ui.user.friends;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.data.ClubBundle;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.event.count.CountNotice;
import com.torlatro.poker.event.count.CountUpdate;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.BaseUserActionBarActivity;
import com.torlatro.poker.ui.chat.ChatActivity_;
import com.torlatro.poker.ui.clubs.ClubProfileActivity_;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem_;
import com.torlatro.poker.ui.common.CommonDialogView;
import com.torlatro.poker.ui.common.DialogView;
import com.torlatro.poker.ui.stat.OtherPeopleStatActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OtherProfileActivity extends BaseActivity {

    NetworkImageView avatarView;

    TextView nameView;

    TextView bioView;

    TextView separatorView;

    TextView chipInfoView;

    TextView cardInfoView;

    TextView actionView;

    LinearLayout clubsLayout;

    /**
     * Read from the "userId" extra and left at 0 when the extra is missing. Used for the profile
     * fetch and for the remove request.
     */
    int userId;

    /**
     * Null until the profile response arrives. Methods that read it either check for null or run
     * from listeners that are set up only after binding.
     */
    ClubBundle profile;

    VolleyHelper volleyHelper;

    /**
     * Assigned in onCreateOptionsMenu and may still be null when the button state first changes,
     * which is why updates to it are delayed and null-checked.
     */
    MenuItem deleteMenuItem;

    /**
     * The add friend dialog, built on first use and reused after that. onDestroy dismisses it.
     */
    Dialog dialog;

    /**
     * Registers for CountNotice and CountUpdate events, then requests the profile for userId. The
     * response listener stores the bundle in profile and binds it, and failures go to
     * ErrorHandler. This is the only place volleyHelper is created, and onDestroy relies on it.
     */
    void loadProfile() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        volleyHelper = VolleyHelper.getInstance(this);
        Request<ClubBundle> request = UserRequests.getOtherUserInfo(userId, new Response.Listener<ClubBundle>() {
            @Override
            public void onResponse(ClubBundle clubBundle) {
                profile = clubBundle;
                bindProfile();
            }
        }, new ErrorHandler(this));

        // Tagged with the activity so that onDestroy cancels it
        volleyHelper.execute(request, this);
    }

    /**
     * Fills the screen from profile.getClub(). With a null profile or contact, only the separator
     * label is set and every other view keeps its layout state.
     */
    void bindProfile() {
        separatorView.setText(R.string.label_join_clubs);
        if (profile != null) {
            ContactItem contact = profile.getClub();
            if (contact != null) {

                // getRemark() is the image source and getStatus() picks the placeholder avatar.
                // setNameAndGender reads the same getStatus() value to choose the name icon.
                ImageUtils.loadImageWithPlaceholder(avatarView, contact.getRemark(),
                        AppUtils.getDefaultAvatar(contact.getStatus()));
                setNameAndGender(contact.getName(), contact.getStatus());

                // The getPhone() text fills the bio line; an empty or null value hides that line
                // instead of showing a blank one.
                if (TextUtils.isEmpty(contact.getPhone())) {
                    bioView.setVisibility(View.GONE);
                } else {
                    bioView.setVisibility(View.VISIBLE);
                    bioView.setText(contact.getPhone());
                }

                // The rank is shown as plain digits, so a rank of 1500 appears as "1500".
                chipInfoView.setText(String.valueOf(contact.getRank()));

                // A score of exactly 0 gets the blue card. Any other value, including a negative
                // one, gets the golden card.
                if (contact.getScore() == 0) {
                    cardInfoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_card, 0, 0, 0);
                    cardInfoView.setText(R.string.blueCard);
                } else {
                    cardInfoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_golden_card, 0, 0, 0);
                    cardInfoView.setText(R.string.goldCard);
                }

                // Picks the action button and the delete menu state from the same flag that the
                // CountNotice and CountUpdate handlers update.
                updateFriendButton(contact.isMuted());

                // With no member entries, both the separator and the club list are hidden rather
                // than left as an empty section.
                if (profile.getMembers().isEmpty()) {
                    separatorView.setVisibility(View.GONE);
                    clubsLayout.setVisibility(View.GONE);
                } else {
                    separatorView.setVisibility(View.VISIBLE);
                    clubsLayout.setVisibility(View.VISIBLE);
                    showClubs(profile.getMembers());
                }
            }

        }
    }

    /**
     * Does nothing until the profile has loaded. The statistics screen receives the loaded contact
     * id and name, not userId from the extras.
     */
    void openStatistics() {
        if (profile != null) {
            ContactItem contact = profile.getClub();
            if (contact != null) {
                OtherPeopleStatActivity_.builder(this)
                        .withUserId(contact.getContactId())
                        .withName(contact.getName())
                        .start();
            }
        }
    }

    /**
     * A status of 1 selects the male icon and any other value selects the female icon. The icon is
     * drawn to the right of the name.
     */
    private void setNameAndGender(String name, int gender) {
        int drawableId = gender == 1 ? R.drawable.ic_male : R.drawable.ic_female;
        nameView.setText(name);
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }

    /**
     * Clears the old rows first, so a repeated bind replaces the list instead of appending to it.
     * Every row shares clubClickListener.
     */
    private void showClubs(ArrayList<PlayerProfile> profiles) {
        clubsLayout.removeAllViews();
        for (PlayerProfile p : profiles) {
            ItemViewClubItem itemView = ItemViewClubItem_.create(this);
            itemView.bind(p);
            itemView.setOnClickListener(clubClickListener);
            clubsLayout.addView(itemView);
        }
    }

    /**
     * The cast holds because showClubs sets this listener only on ItemViewClubItem rows. The row's
     * bound PlayerProfile is passed on to open the club profile.
     */
    View.OnClickListener clubClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemViewClubItem itemView = (ItemViewClubItem) v;
            PlayerProfile player = itemView.getClubItem();

            ClubProfileActivity_.intentBuilder(OtherProfileActivity.this)
                    .withClubItem(player).start();
        }
    };

    /**
     * Replaces the button's label and click listener for the given flag. It also schedules the
     * delete item to match: shown with chat, hidden with add friend.
     */
    private void updateFriendButton(boolean isMuted) {
        if (isMuted) {
            actionView.setText(R.string.lbl_chat);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chat screen takes a TableRecord, so the contact is packed into one:
                    // contact id as maxBet, name as tableName, getRemark() as description, and
                    // state 0.
                    TableRecord record = new TableRecord();

                    record.setMaxBet(profile.getClub().getContactId());
                    record.setTableName(profile.getClub().getName());
                    record.setState(0);
                    record.setDescription(profile.getClub().getRemark());

                    BaseUserActionBarActivity.startClearTop(OtherProfileActivity.this,
                            ChatActivity_.intentBuilder(OtherProfileActivity.this).setChat(record).getIntent(), null);

                }
            });
            updateDeleteMenuDelayed(true);
        } else {
            actionView.setText(R.string.lbl_add_friend);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isPinned() is true, the request goes through the confirmation dialog
                    // and the verification screen. Otherwise the add friend request is sent at
                    // once.
                    if (profile.getClub().isPinned()) {
                        showAddFriendDialog();
                    } else {
                        sendFriendRequest();
                    }
                }
            });
            updateDeleteMenuDelayed(false);
        }
    }

    // Shows or hides the delete menu item after a short delay
    private void updateDeleteMenuDelayed(final boolean visible) {
        // The 100 ms post runs later on the main thread, which gives onCreateOptionsMenu a chance
        // to assign deleteMenuItem. If the item is still null at that point, the change is
        // skipped.
        actionView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (deleteMenuItem != null) {
                    deleteMenuItem.setVisible(visible);
                }
            }
        }, 100);
    }

    /**
     * Builds the dialog only on first use and afterwards just shows it again. It is not
     * cancelable, so only its two buttons close it; send opens the verification screen with the
     * loaded contact.
     */
    private void showAddFriendDialog() {
        if (dialog == null) {
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    FriendVerificationActivity_.builder(OtherProfileActivity.this)
                            .setUser(profile.getClub())
                            .start();
                }
            };

            CommonDialogView dialogView = DialogView.create(this)
                    .setMessage(R.string.request_add_friend_message)
                    .setLeftButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButton(R.string.send, listener);

            dialog = new BottomDialogBuilder(this)
                    .setGravity(Gravity.CENTER)
                    .setContentView(dialogView)
                    .setCancelable(false)
                    .build();
        }
        dialog.show();
    }

    /**
     * Shows a cancelable progress dialog, then asks the server to add the loaded contact under tag
     * 1. Success posts a CountNotice carrying the contact id, and a failure shows the error and
     * closes the progress, leaving the button unchanged.
     */
    final void sendFriendRequest() {
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancels only tag 1 requests, so a profile load that is still pending keeps
                // running.
                volleyHelper.cancel(Integer.valueOf(1));
                showToast(R.string.request_cancel);
            }
        });

        Request<Void> request = UserRequests.addFriend(profile.getClub().getContactId(),
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void aVoid) {
                        dismissProgress();

                        // The CountNotice handler in this class switches the button to chat when the
                        // ids match.
                        EventBus.getDefault().post(new CountNotice(profile.getClub().getContactId()));
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int code, String message) {
                        // The base handler reports the error first, and the progress dialog is
                        // dismissed after it.
                        super.showError(code, message);

                        dismissProgress();

                    }
                });

        // Tag 1 lets the progress dialog cancel this request
        volleyHelper.execute(request, Integer.valueOf(1));
    }

    /**
     * Mirrors sendFriendRequest with its own tag 2: removes the friend and, on success, posts
     * CountUpdate so the button returns to add friend.
     */
    final void deleteFriend() {
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel(Integer.valueOf(2));
                showToast(R.string.request_cancel);
            }
        });

        // The request uses userId from the intent extras, but the CountUpdate posted on success carries
        // the loaded contact id, and the handler matches only on that id.
        Request<Void> request = UserRequests.removeFriend(userId,
                new Response.Listener<Void>() {
                    @Override
                    public void onResponse(Void aVoid) {
                        dismissProgress();
                        EventBus.getDefault().post(new CountUpdate(profile.getClub().getContactId()));
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int code, String message) {
                        super.showError(code, message);
                        dismissProgress();
                    }
                });


        // Tag 2 lets the progress dialog cancel this request
        volleyHelper.execute(request, Integer.valueOf(2));
    }


    /**
     * Asks for confirmation with the contact's name in the message, and does nothing before the
     * profile loads. The cancel button has no listener; only the delete button calls deleteFriend.
     */
    void confirmDeleteFriend() {
        if (profile != null) {
            DialogUtils.showTwoButtonDialog(this, null,
                    getResources().getString(R.string.delete_friend_confirm, profile.getClub().getName()),
                    R.string.cancel, null,
                    R.string.delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteFriend();
                        }
                    });
        }

    }

    /**
     * Undoes what loadProfile and the actions set up: the bus registration, requests under all
     * three tags, and the dialog, whose window would otherwise outlive the activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        volleyHelper.cancel(this);
        volleyHelper.cancel(Integer.valueOf(1));
        volleyHelper.cancel(Integer.valueOf(2));
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread, so it can touch views. Any subscriber receives the
     * event, so a matching CountNotice from any sender sets the flag and switches to chat.
     */
    public void onEventMainThread(CountNotice event) {
        // Before the profile loads the event is ignored, and the fetched isMuted value sets the
        // button instead. Matching compares getCount() with the loaded contact id, not with
        // userId.
        if (profile != null && event.getCount() == profile.getClub().getContactId()) {
            profile.getClub().setMuted(true);
            updateFriendButton(true);
        }
    }

    /**
     * The reverse of the CountNotice handler: a match clears the flag and restores the add friend
     * button.
     */
    public void onEventMainThread(CountUpdate event) {
        // As in the CountNotice handler, events that arrive before loading are ignored, and only
        // an id equal to the loaded contact id changes the state.
        if (profile != null && event.getCount() == profile.getClub().getContactId()) {
            profile.getClub().setMuted(false);
            updateFriendButton(false);
        }
    }
}
