/*
 * Shows a club's profile page and its actions. clubItem's status value serves as the club id for
 * the API, preferences, notifications and event matching. loadClub calls ClubApi.getClubDetail; on
 * success ClubLoadedListener stores clubDetail, replaces clubItem with clubDetail.getOwner(), and
 * runs bindClub, which fills the views and calls updateViews. updateViews chooses between member
 * and non-member layouts using isOwnerOnline and isSelf. Static nested listeners each hold the
 * activity and call back into it. The activity registers on the EventBus in onCreate and
 * unregisters in onDestroy, and ClubApplyEvent and Counter events trigger a reload. Quitting runs
 * confirmQuit, then QuitConfirmListener, ClubApi.quitClub and QuitDoneListener, which ends in
 * removeLocalClub and finish.
 */
package com.torlatro.poker.ui.clubs;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.ClubApplyEvent;
import com.torlatro.poker.event.ClubApplyNotice;
import com.torlatro.poker.event.ClubNotice;
import com.torlatro.poker.event.Counter;
import com.torlatro.poker.event.IdHolder;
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
import com.lanmenex.devkit.core.util.DensityUtils;
import com.lanmenex.devkit.core.util.ViewUtils;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;
import com.lanmenex.devkit.viewpager.InfiniteViewPager;
import com.lanmenex.devkit.viewpager.adapter.InfinitePagerAdapter;
import com.lanmenex.devkit.viewpager.indicator.CirclePageIndicator;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import java.util.List;

public class ClubProfileActivity extends BaseActivity {

    /**
     * Request code passed to startForResult when opening the verification screen.
     */
    private final static int CODE_VERIFICATION = 1;

    /**
     * Holds the club id in its status value; after a successful load it is replaced by
     * clubDetail.getOwner(), and it is saved and restored across instance state.
     */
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

    /**
     * May be null; updateMenu does nothing while it is unset.
     */
    MenuItem editMenuItem;

    /**
     * Created lazily by share and then reused; onActivityResult forwards every result to it once
     * it exists.
     */
    private ShareDialog shareHelper;

    /**
     * Kept so the next bindClub can detach the old listener before adding a new one.
     */
    private BannerPageListener bannerPageListener;

    /**
     * Filling waits for a pre-draw pass because MemberAvatarsFiller needs the container's measured
     * width to decide how many avatars fit.
     */
    private void showMemberAvatars(List<SeatEntry> users) {
        avatarContainer.getViewTreeObserver().addOnPreDrawListener(new MemberAvatarsFiller(this, users));
    }



    private void openVerification(int id) {
        ClubVerificationActivity_
                .createIntentBuilder(this)
                .withClubId(id)
                .startForResult(CODE_VERIFICATION);
    }

    private void updateMenu(){
        if (editMenuItem != null) {
            // The edit item is visible only once the club is loaded and its owner is the current
            // user.
            editMenuItem.setVisible(clubDetail != null && clubDetail.getOwner().isSelf());
        }
    }

    final void updateTitle(){
        // Keeps the current title when there is no clubItem or its remark is empty.
        if (clubItem != null && !TextUtils.isEmpty(clubItem.getRemark())){
            setTitle(clubItem.getRemark());
        }
    }

    private void updateManageVisibility(){
        // Management controls appear only for the owner, and only then is the clear button's
        // visibility evaluated.
        if (clubDetail != null && clubDetail.getOwner() != null && clubDetail.getOwner().isSelf()) {
            managementLayout.setVisibility(View.VISIBLE);
            updateAdminVisibility();
        } else {
            managementLayout.setVisibility(View.GONE);
        }
    }

    private void updateAdminVisibility() {
        // The clear button shows only while UserPrefs reports this club id as muted.
        if (UserPrefs.isClubMuted(clubItem.getStatus())){
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }

    private void confirmQuit(){
        // A title id of 0 and a null cancel listener are passed straight to
        // DialogUtils.showTwoButtonResDialog.
        int titleId = 0;
        // The owner is asked to confirm dissolving the club; any other member is asked to confirm
        // quitting.
        int messageId = clubDetail.getOwner().isSelf() ?
                R.string.club_confirm_dissolution_club_msg : R.string.club_confirm_quit_club_msg;
        int cancelId = R.string.btn_cancel;
        View.OnClickListener lis = null;
        int confirmId = R.string.btn_confrm;
        View.OnClickListener confirm = new QuitConfirmListener(this);

        DialogUtils.showTwoButtonResDialog(this, titleId, messageId, cancelId, lis,
                confirmId, confirm);
    }

    /**
     * Local cleanup after a successful quit: it lowers the stored club count, deletes cached
     * messages, hides the chat, cancels notifications and clears the mute flag.
     */
    final void removeLocalClub(){
        // decrease the count.
        UserPrefs.setCurrentClub(UserPrefs.getCurrentClub() - 1);
        deleteClubCache();
        clearPreferences();

        // clear flag.
        UserPrefs.setClubMute(clubItem.getStatus(), false);
        // Posts ClubNotice with clubItem and code 3 so other subscribers can react to the removal.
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
        // Deletes stored messages for this club id, then hides the chat entry built from clubItem.
        MessageDao.deleteByClub(ClubProfileActivity.this, clubItem.getStatus());

        ChatDao.hideChat(ClubProfileActivity.this, TableRecord.fromPlayer(clubItem));
    }

    /**
     * Updates the title from the current clubItem first, then starts a reload, which updates the
     * title again if it succeeds.
     */
    void refresh(){
        updateTitle();
        loadClub();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar bar = getActionBar();
        if (bar != null) {
            // With no clubItem, an empty title replaces the default one.
            if (clubItem == null){
                bar.setTitle("");
            } else {
                bar.setTitle(clubItem.getRemark());
            }
        }
    }

    void showSuccessDialog(int msgId){
        // Only msgId -1 shows anything; every other value is ignored.
        if (msgId == -1) {
            ClubAvatarNameView contentView = SendToJoinClubView.create(this);
            // Requires both clubItem and clubDetail to be loaded.
            contentView.bind(clubItem.getRemark(), clubDetail.getOwner().getRealName());

            // The dialog cannot be cancelled by the user, so the delayed DialogCloser is the only
            // code here that closes it.
            final Dialog dialog = new BottomDialogBuilder(this)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentView(contentView)
                    .build();
            dialog.show();

            // Closes the dialog after 2000 ms on the thread that created this Handler.
            new Handler().postDelayed(new DialogCloser(this, dialog), 2000L);
        }
    }

    void loadClub(){
        // Does nothing without a club id. The progress shown here is dismissed by
        // ClubLoadedListener on success or by ClubLoadErrorHandler on failure.
        if (clubItem != null) {
            showProgress(R.string.loading);
            ClubApi.getClubDetail(this, clubItem.getStatus(),
                    new ClubLoadedListener(this),
                    new ClubLoadErrorHandler(this, this));
        }
    }

    void updateViews(){
        // When isOwnerOnline is true, the member sections and a red quit or dissolve button are
        // shown; otherwise they are hidden and a blue join button is shown.
        if (clubDetail != null && clubDetail.isOwnerOnline()) {
            editView.setVisibility(View.VISIBLE);
            applyView.setVisibility(View.VISIBLE);
            membersView.setVisibility(View.VISIBLE);
            createDateView.setVisibility(View.VISIBLE);

            // ownerOnlyView is only ever made visible in this branch, so a non-owner keeps
            // whatever visibility it already had.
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

    void bindClub(){
        if (clubDetail != null) {
            // The club's name, avatar URL and default avatar all come from the owner's
            // ContactItem, while the member count text comes from clubDetail.getTitle().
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

            // The switch state is set before this call's listener is attached.
            notifySwitch.setChecked(UserPrefs.isMuteNotify(clubItem.getStatus()));
            notifySwitch.setOnCheckedChangeListener(new MuteSwitchListener(this));

            // config the banner pager.
            InfinitePagerAdapter bannerWrapper = new InfinitePagerAdapter(
                    new ClubPhotoPagerAdapter(this, clubDetail.getMessageTexts()));
            bannerPager.setAdapter(bannerWrapper);

            pageIndicator.setPageCount(bannerWrapper.getRealCount());
            if (bannerPageListener != null) {
                // Removing the old listener keeps repeated bindClub calls from stacking several
                // listeners on the same pager.
                bannerPager.removeOnPageChangeListener(bannerPageListener);
            }
            bannerPageListener = new BannerPageListener(this, bannerWrapper);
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
            // Tapping the owner opens their profile only when the owner is someone other than the
            // current user.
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

            // Only a BitmapDrawable provides an avatar bitmap; any other drawable, or none, passes
            // null to createClubImage.
            Drawable drawable = clubItemView.getClubAvatar().getDrawable();
            Bitmap avatarBitmap = null;
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    avatarBitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            }

            PlayerProfile profile = clubDetail.getOwner();

            // The progress indicator covers the image creation, which runs synchronously, and is
            // dismissed before the dialog shows.
            showProgress(R.string.loading);
            Bitmap clubBitmap = ShareImageFactory.createClubImage(this,
                    profile.getRemark(), profile.getSignature(),
                    avatarBitmap);

            shareHelper.setShareContent(R.string.text_share, clubBitmap);
            dismissProgress();
            shareHelper.show2();
        }
    }

    void onJoinClicked(){
        if (clubDetail != null){
            // A true isOwnerOnline turns this button into quit or dissolve; otherwise it opens
            // verification with the owner's status as the club id.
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
                new ClearCacheConfirmListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the verification request code, goes to shareHelper once it has
        // been created.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // clubItem is restored only if a saved one exists, so a value set earlier is not
        // overwritten with null.
        if (savedInstanceState != null) {
            PlayerProfile item = (PlayerProfile) savedInstanceState.getSerializable("clubItem");
            if (item != null) {
                this.clubItem = item;
            }
        }

        // Registers with priority 2 so the onEventMainThread methods below receive events; the
        // matching unregister is in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Releases the banner pager after unregistering, once the activity is being destroyed.
        bannerPager.release();
    }

    /**
     * reload the club when an event for this club arrives
     */
    public void onEventMainThread(ClubApplyEvent event) {
        if (event != null){
            // The event's count field is compared with this club's id; events for other clubs are
            // ignored.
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
                if (!notice.isRead()){
                    // The read flag is set on the event object itself, so an already-read notice
                    // does not refresh the clear button again.
                    notice.setRead(true);
                    updateAdminVisibility();
                }
            }
        }
    }

    /**
     * Any Counter event reloads the club, whichever club it concerns.
     */
    public void onEventMainThread(Counter counter){
        loadClub();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checks the clear button each time the screen returns, because the mute flag may have
        // changed elsewhere.
        updateAdminVisibility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // After a load, this saves the owner profile that replaced clubItem.
        outState.putSerializable("clubItem", clubItem);
        super.onSaveInstanceState(outState);
    }

    static class QuitDoneListener
        implements com.android.volley.Response.Listener
    {

        /**
         * Holds the confirm listener and reaches the activity through it.
         */
        QuitDoneListener(QuitConfirmListener listener) {
            clickListener = listener;
        }

        /**
         * Shows the delete toast to the owner and the quit toast to anyone else, then cleans up
         * local data and closes the screen.
         */
        public void onDeleted(Void result) {
            if (clickListener.activity.clubDetail.getOwner().isSelf())
                clickListener.activity.showToast(R.string.toast_delete_sussess);
            else
                clickListener.activity.showToast(R.string.toast_quite_sussess);
            clickListener.activity.removeLocalClub();
            clickListener.activity.finish();
        }

        @Override
        public void onResponse(Object obj) {
            onDeleted((Void)obj);
        }

        final QuitConfirmListener clickListener;
    }

    static class ClubLoadedListener
        implements com.android.volley.Response.Listener
    {

        ClubLoadedListener(ClubProfileActivity clubprofileactivity) {
            activity = clubprofileactivity;
        }

        public void onClubLoaded(GameRoom gameroom) {
            // If the response is null, clubItem is kept, bindClub does nothing, and the content
            // view is still shown.
            activity.clubDetail = gameroom;
            if (activity.clubDetail != null)
                activity.clubItem = activity.clubDetail.getOwner();
            activity.updateTitle();
            activity.bindClub();
            // 0 is the value of View.VISIBLE.
            activity.contentView.setVisibility(0);
            activity.dismissProgress();
        }

        @Override
        public void onResponse(Object obj) {
            onClubLoaded((GameRoom)obj);
        }

        final ClubProfileActivity activity;
    }

    static class ClubLoadErrorHandler extends ErrorHandler {

        ClubLoadErrorHandler(ClubProfileActivity clubprofileactivity, Context context) {
            super(context);
            activity = clubprofileactivity;
        }

        @Override
        public void showError(int code, String message) {
            // Shows the error through the base handler, then removes the progress started in
            // loadClub.
            super.showError(code, message);
            activity.dismissProgress();
        }

        final ClubProfileActivity activity;
    }

    static class MuteSwitchListener
        implements android.widget.CompoundButton.OnCheckedChangeListener
    {

        MuteSwitchListener(ClubProfileActivity clubprofileactivity) {
            activity = clubprofileactivity;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
            // Stores the mute choice per club id each time the switch toggles.
            UserPrefs.setMuteNotify(activity.clubItem.getStatus(), checked);
        }

        final ClubProfileActivity activity;
    }

    static class BannerPageListener
        implements OnPageChangeListener
    {

        BannerPageListener(ClubProfileActivity clubprofileactivity, InfinitePagerAdapter wrapper) {
            activity = clubprofileactivity;
            adapter = wrapper;
        }

        @Override
        public void onPageScrolled(int i, float f, int j) {
        }

        @Override
        public void onPageSelected(int i) {
            // Maps the looping pager position onto the real photos; for example, with 3 photos,
            // position 7 selects dot 7 % 3 = 1. The zero check avoids a division by zero when
            // there are no photos.
            if (adapter.getRealCount() == 0)
                activity.pageIndicator.setCurrentItem(0);
            else
                activity.pageIndicator.setCurrentItem(i % adapter.getRealCount());
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        final ClubProfileActivity activity;
        final InfinitePagerAdapter adapter;
    }

    static class MemberAvatarsFiller
        implements android.view.ViewTreeObserver.OnPreDrawListener
    {

        MemberAvatarsFiller(ClubProfileActivity clubprofileactivity, List list) {
            activity = clubprofileactivity;
            seats = list;
        }

        @Override
        public boolean onPreDraw() {
            // Removes itself first so the filling runs only once, on the first pre-draw.
            activity.avatarContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            activity.avatarContainer.removeAllViews();
            Resources resources = activity.getResources();
            int itemSize = resources.getDimensionPixelOffset(R.dimen.avatar_small);
            int containerWidth = activity.avatarContainer.getMeasuredWidth();
            int margin = DensityUtils.dp2px(activity, 4.0F);
            int count = seats.size();
            // add avatars only while they fit into the container width
            for (int i = 0; (i + 1) * (itemSize + margin) <= containerWidth && i < count; i++) {
                ShapeNetworkImageView avatarView = new ShapeNetworkImageView(activity);
                avatarView.setShape(1);
                avatarView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(itemSize, itemSize);
                avatarView.setLayoutParams(layoutparams);
                ViewUtils.setMargin(avatarView, margin);
                ImageUtils.loadImageWithPlaceholder(avatarView, ((SeatEntry)seats.get(i)).getOwner().getRemark(), R.drawable.ic_avatar_male);
                activity.avatarContainer.addView(avatarView);
            }

            // Returning false cancels this drawing pass, so the frame is drawn again with the new
            // avatars.
            return false;
        }

        final ClubProfileActivity activity;
        final List seats;
    }

    static class QuitConfirmListener
        implements android.view.View.OnClickListener
    {

        QuitConfirmListener(ClubProfileActivity clubprofileactivity) {
            activity = clubprofileactivity;
        }

        @Override
        public void onClick(View view) {
            // Quits the club identified by the owner's status; no error listener is passed, so
            // only success is handled here.
            ClubApi.quitClub(activity, activity.clubDetail.getOwner().getStatus(), new QuitDoneListener(this), null);
        }

        final ClubProfileActivity activity;
    }

    static class ClearCacheConfirmListener
        implements android.view.View.OnClickListener
    {

        ClearCacheConfirmListener(ClubProfileActivity clubprofileactivity) {
            activity = clubprofileactivity;
        }

        @Override
        public void onClick(View view) {
            // Clears the cached messages and hidden chat, then posts an IdHolder with the club id
            // so other subscribers can react.
            activity.deleteClubCache();
            de.greenrobot.event.EventBus.getDefault().post(new IdHolder(activity.clubItem.getStatus()));
            activity.showToast(R.string.delete_success);
        }

        final ClubProfileActivity activity;
    }

    static class DialogCloser
        implements Runnable
    {

        DialogCloser(ClubProfileActivity clubprofileactivity, Dialog dialog) {
            activity = clubprofileactivity;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // Dismisses only if the dialog is still showing, so a dialog already closed is left
            // alone.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

        final ClubProfileActivity activity;
        final Dialog dialog;
    }
}
