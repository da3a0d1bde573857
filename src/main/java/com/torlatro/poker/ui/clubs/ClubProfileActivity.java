package com.torlatro.poker.ui.clubs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.ClubApplyEvent;
import com.torlatro.poker.event.ClubApplyNotice;
import com.torlatro.poker.event.ClubNotice;
import com.torlatro.poker.event.Counter;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.SeatEntry;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.clubs.adapter.ClubPhotoPagerAdapter;
import com.torlatro.poker.ui.clubs.view.ClubAvatarNameView;
import com.torlatro.poker.ui.clubs.view.ItemViewClubItem;
import com.torlatro.poker.ui.clubs.view.SendToJoinClubView;
import com.torlatro.poker.ui.user.friends.OtherProfileActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.NotificationUtils;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.torlatro.poker.utils.share.ShareDialog;
import com.torlatro.poker.utils.share.ShareImageFactory;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;
import com.lanmenex.devkit.viewpager.InfiniteViewPager;
import com.lanmenex.devkit.viewpager.adapter.InfinitePagerAdapter;
import com.lanmenex.devkit.viewpager.indicator.CirclePageIndicator;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import java.util.List;

/**
 * Club profile screen. clubItem supplies the status id used for the API, notifications, mute flags
 * and the chat cache. clubDetail holds the loaded details and stays null until the first load
 * finishes.
 */
public class ClubProfileActivity extends BaseActivity {

    private final static int CODE_VERIFICATION = 1;

    PlayerProfile clubItem;

    GameRoom clubDetail;

    ShapeNetworkImageView clubAvatar;

    TextView nameView;

    View ownerOnlyView;

    TextView descriptionView;

    TextView memberCountView;

    TextView createDateView;

    TextView actionButton;

    View managementLayout;

    SwitchButton notifySwitch;

    ItemViewClubItem clubItemView;

    View editView;

    View shareView;

    View applyView;

    View membersView;

    View clearView;

    InfiniteViewPager bannerPager;

    CirclePageIndicator pageIndicator;

    View contentView;

    LinearLayout avatarContainer;

    MenuItem editMenuItem;

    private ShareDialog shareHelper;

    private ClubProfileActivity$4 bannerPageListener;

    /**
     * The avatars are added in a pre-draw callback because the container's measured width is
     * needed to decide how many fit.
     */
    private void showMemberAvatars(List<SeatEntry> users) {
        avatarContainer.getViewTreeObserver().addOnPreDrawListener(new ClubProfileActivity$5(this, users));
    }



    private void openVerification(int id) {
        ClubVerificationActivity_
                .createIntentBuilder(this)
                .withClubId(id)
                .startForResult(CODE_VERIFICATION);
    }

    /**
     * editMenuItem may be null until the menu exists. The edit item shows only when the loaded
     * club's owner is the current user.
     */
    private void updateMenu(){
        if (editMenuItem != null) {
            editMenuItem.setVisible(clubDetail != null && clubDetail.getOwner().isSelf());
        }
    }

    /**
     * Keeps the current title when clubItem is null or its remark is empty.
     */
    final void updateTitle(){
        if (clubItem != null && !TextUtils.isEmpty(clubItem.getRemark())){
            setTitle(clubItem.getRemark());
        }
    }

    private void updateManageVisibility(){
        if (clubDetail != null && clubDetail.getOwner() != null && clubDetail.getOwner().isSelf()) {
            managementLayout.setVisibility(View.VISIBLE);
            updateAdminVisibility();
        } else {
            managementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs clubItem to be non-null. The clear button shows only while the club is muted.
     */
    private void updateAdminVisibility() {
        if (UserPrefs.isClubMuted(clubItem.getStatus())){
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }

    /**
     * Dissolving and quitting share one dialog. Only the message differs, by ownership. Cancel has
     * no listener.
     */
    private void confirmQuit(){
        int titleId = 0;
        int messageId = clubDetail.getOwner().isSelf() ?
                R.string.club_confirm_dissolution_club_msg : R.string.club_confirm_quit_club_msg;
        int cancelId = R.string.btn_cancel;
        View.OnClickListener lis = null;
        int confirmId = R.string.btn_confrm;
        View.OnClickListener confirm = new ClubProfileActivity$6(this);

        DialogUtils.showTwoButtonResDialog(this, titleId, messageId, cancelId, lis,
                confirmId, confirm);
    }

    /**
     * Needs clubItem. The stored club count is lowered by 1 with no floor. The cache and notices
     * are removed before the mute flag is cleared, and the event is posted last.
     */
    final void removeLocalClub(){
        // decrease the count.
        UserPrefs.setCurrentClub(UserPrefs.getCurrentClub() - 1);
        deleteClubCache();
        clearPreferences();

        // clear flag.
        UserPrefs.setClubMute(clubItem.getStatus(), false);
        de.greenrobot.event.EventBus.getDefault().post(new ClubNotice(clubItem, 3));
    }


    /**
     * cancel the club's notifications
     */
    private void clearPreferences(){
        // delete notification
        int chatId = TableRecord.fromPlayer(clubItem).getMinBet();
        int clubId = clubItem.getStatus();

        NotificationUtils.cancelChatNotice(chatId);
        NotificationUtils.cancelGroupNotice(clubId);

    }

    /**
     * delete the chat message and the chat list.
     */
    final void deleteClubCache(){
        // Messages are deleted by the club's status id, while the chat is hidden through its
        // TableRecord.
        MessageDao.deleteByClub(ClubProfileActivity.this, clubItem.getStatus());

        ChatDao.hideChat(ClubProfileActivity.this, TableRecord.fromPlayer(clubItem));
    }

    void refresh(){
        updateTitle();
        loadClub();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar bar = getActionBar();
        if (bar != null) {
            // The title is blank until clubItem is known.
            if (clubItem == null){
                bar.setTitle("");
            } else {
                bar.setTitle(clubItem.getRemark());
            }
        }
    }

    /**
     * Only msgId -1 does anything. Every other value returns without showing a dialog.
     */
    void showSuccessDialog(int msgId){
        if (msgId == -1) {
            ClubAvatarNameView contentView = SendToJoinClubView.create(this);
            contentView.bind(clubItem.getRemark(), clubDetail.getOwner().getRealName());

            final Dialog dialog = new BottomDialogBuilder(this)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentView(contentView)
                    .build();
            dialog.show();

            // The dialog cannot be cancelled by the user, so this delayed task closes it after 2
            // seconds.
            new Handler().postDelayed(new ClubProfileActivity$8(this, dialog), 2000L);
        }
    }

    /**
     * The request is keyed by clubItem's status id. On success the club is bound; on error only
     * the progress is dismissed.
     */
    void loadClub(){
        if (clubItem != null) {
            showProgress(R.string.loading);
            ClubApi.getClubDetail(this, clubItem.getStatus(),
                    new ClubProfileActivity$1(this),
                    new ClubProfileActivity$2(this, this));
        }
    }

    /**
     * When isOwnerOnline is true, the member views and the red quit/dissolve button are shown.
     * Otherwise they are hidden and the blue join button is shown. onJoinClicked uses the same
     * flag to choose its action.
     */
    void updateViews(){
        if (clubDetail != null && clubDetail.isOwnerOnline()) {
            editView.setVisibility(View.VISIBLE);
            applyView.setVisibility(View.VISIBLE);
            membersView.setVisibility(View.VISIBLE);
            createDateView.setVisibility(View.VISIBLE);

            if (clubDetail.getOwner().isSelf()) {
                ownerOnlyView.setVisibility(View.VISIBLE);

            }
            actionButton.setBackgroundResource(R.drawable.bg_action_red);
            actionButton.setText(clubDetail.getOwner().isSelf() ? R.string.lbl_quit_club_dissolve :
                    R.string.lbl_quit_club_normal);

        } else{
            editView.setVisibility(View.GONE);
            applyView.setVisibility(View.GONE);
            membersView.setVisibility(View.GONE);
            createDateView.setVisibility(View.GONE);
            ownerOnlyView.setVisibility(View.GONE);

            actionButton.setText(R.string.lbl_join_club);
            actionButton.setBackgroundResource(R.drawable.bg_action_blue);

        }
        actionButton.setVisibility(View.VISIBLE);

        // Review模式下隐藏分享功能.
        if (AppUtils.isShareDisabled()) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until clubDetail is loaded. The name, date and avatar all come from the owner's
     * ContactItem.
     */
    void bindClub(){
        if (clubDetail != null) {
            ContactItem info = clubDetail.getOwner().getClub();
            nameView.setText(info.getName());
            String date = TimeFormatUtils.formatDateYMD(clubDetail.getTimestamp(), this);
            createDateView.setText(getResources().getString(R.string.club_craete_date, date));

            // load avatar.
            String url = info.getRemark();
            ImageUtils.loadImageWithPlaceholder(clubAvatar, url,
                    AppUtils.getDefaultAvatar(info.getStatus()));

            memberCountView.setText(clubDetail.getTitle());

            updateManageVisibility();

            clubItemView.bind(clubDetail.getOwner());
            clubItemView.hideMessageLayout();
            clubItemView.hideDesc();

            // show the members.
            showMemberAvatars(clubDetail.getMembers());

            String desc = clubDetail.getOwner().getSignature();
            descriptionView.setText(desc);

            // On the first bind, the stored value is set before the listener is attached, so
            // loading it does not write it back.
            notifySwitch.setChecked(UserPrefs.isMuteNotify(clubItem.getStatus()));
            notifySwitch.setOnCheckedChangeListener(new ClubProfileActivity$3(this));

            // config the banner pager.
            InfinitePagerAdapter bannerWrapper = new InfinitePagerAdapter(
                    new ClubPhotoPagerAdapter(this, clubDetail.getMessageTexts()));
            bannerPager.setAdapter(bannerWrapper);

            // The indicator uses the real page count. The wrapper's own count is inflated for
            // endless scrolling.
            pageIndicator.setPageCount(bannerWrapper.getRealCount());
            if (bannerPageListener != null) {
                bannerPager.removeOnPageChangeListener(bannerPageListener);
            }
            bannerPageListener = new ClubProfileActivity$4(this, bannerWrapper);
            bannerPager.addOnPageChangeListener(bannerPageListener);

            updateViews();

            updateMenu();
        }
    }

    void openEdit(){
        if (clubDetail != null) {
            ClubEditActivity_.builder(this).withClubDetail(clubDetail).start();
        }
    }

    void openOwnerProfile(){
        if (clubDetail != null && !clubDetail.getOwner().isSelf()) {
            OtherProfileActivity_.builder(this)
                    .setUserId(clubDetail.getOwner().getClub().getContactId()).start();
        }
    }

    void openApplyList(){
        if (clubDetail != null) {
            ClubApplyListActivity_.builderFor(this).withClubId(clubDetail.getOwner().getStatus()).start();
        }
    }

    void share(){
        if (clubDetail != null) {

            if (shareHelper == null) {
                shareHelper = new ShareDialog(this);
            }

            // The avatar is only passed on when the image view holds a BitmapDrawable. In every
            // other case null is passed to the share image.
            Drawable drawable = clubItemView.getClubAvatar().getDrawable();
            Bitmap avatarBitmap = null;
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    avatarBitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            }

            PlayerProfile profile = clubDetail.getOwner();

            // The share image is built on the calling thread, so the progress shows only while it
            // is created.
            showProgress(R.string.loading);
            Bitmap clubBitmap = ShareImageFactory.createClubImage(this,
                    profile.getRemark(), profile.getSignature(),
                    avatarBitmap);

            shareHelper.setShareContent(R.string.text_share, clubBitmap);
            dismissProgress();
            shareHelper.show2();
        }
    }

    /**
     * If isOwnerOnline is true, the button quits or dissolves. Otherwise it starts verification
     * with the owner's status id as the club id.
     */
    void onJoinClicked(){
        if (clubDetail != null){
            if (clubDetail.isOwnerOnline()){
                confirmQuit();
            } else {
                openVerification(clubDetail.getOwner().getStatus());
            }
        }
    }

    void openMemberManager(){
        ClubMemMgrActivity_.intentBuilder(this).withClubDetail(clubDetail).start();
    }

    void openMemberList(){
        ClubMembersActivity_.intentBuilder(this).withClubDetail(clubDetail).start();
    }

    void confirmClear(){
        DialogUtils.showTwoButtonResDialog(this,
                0, R.string.confirm_to_clear_club_message,
                R.string.btn_cancel, null,
                R.string.btn_confrm,
                new ClubProfileActivity$7(this));
    }

    /**
     * Results are forwarded to the share dialog for its share flows. CODE_VERIFICATION results get
     * no handling of their own here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored null item does not overwrite a clubItem that is already set.
        if (savedInstanceState != null) {
            PlayerProfile item = (PlayerProfile) savedInstanceState.getSerializable("clubItem");
            if (item != null) {
                this.clubItem = item;
            }
        }

        // Paired with the call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        bannerPager.release();
    }

    /**
     * reload the club when an event for this club arrives
     */
    public void onEventMainThread(ClubApplyEvent event) {
        if (event != null){
            if (event.getCount() == clubItem.getStatus()){
                loadClub();
            }
        }
    }

    /**
     * mark an unread notice of this club as read and refresh the clear button
     */
    public void onEventMainThread(ClubApplyNotice notice){
        if (notice != null){
            if (notice.getId() == clubItem.getStatus()){
                // Notices already marked read are skipped, so each one updates the clear button at
                // most once.
                if (!notice.isRead()){
                    notice.setRead(true);
                    updateAdminVisibility();
                }
            }
        }
    }

    /**
     * Reloads on any Counter, whatever club it belongs to.
     */
    public void onEventMainThread(Counter counter){
        loadClub();
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateAdminVisibility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so it is restored in onCreate after the process is recreated.
        outState.putSerializable("clubItem", clubItem);
        super.onSaveInstanceState(outState);
    }
}
