/*
 * Lets the user edit a club. It fills the name and introduction fields from the club owner's
 * profile, shows the avatar and up to three background images, and sends changes through ClubApi.
 * The club and every view field must be set before initViews runs; ClubEditActivity_ does this.
 * Tapping the avatar or the add button calls setSquareLayout or setWideLayout. Each opens the one
 * shared ImagePicker and sets pickTarget, and the picker's listener reads pickTarget to send the
 * image to uploadAvatar or uploadBackground. A successful save updates the owner locally, posts
 * ClubNotice and Counter on EventBus, and closes the screen.
 */
package com.torlatro.poker.ui.clubs;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.ClubApi;
import com.torlatro.poker.api2.ApiRequest;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.event.ClubNotice;
import com.torlatro.poker.event.Counter;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.model.IndexedLabel;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.TitledText;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.image.ImagePicker;
import com.lanmenex.devkit.image.ImagePickerListener;
import com.lanmenex.devkit.layout.FlowLayout;
import com.lanmenex.devkit.view.ClearableEditText;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;
import com.lanmenex.devkit.volley.VolleyHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ClubEditActivity extends BaseActivity {

    /**
     * Runs every request on this screen. deleteBackground tags its request with 3 so that its
     * cancel listener can drop just that request.
     */
    VolleyHelper volleyHelper;

    ClearableEditText nameEdit;

    EditText introEdit;

    FlowLayout fl_imageContainer;

    View addImage;

    ShapeNetworkImageView profileAvatar;

    /**
     * Everything shown and sent is read through getOwner(): remark is the name, signature is the
     * introduction, realName is the avatar image source, and status is the first argument of
     * editClub and uploadClubBackground.
     */
    GameRoom club;

    /**
     * Created in initImagePicker, so initViews must run before setWideLayout or setSquareLayout.
     */
    private ImagePicker imagePicker;

    // 1: the picked image becomes the avatar, 2: it is added as a background
    int pickTarget = 1;

    /**
     * Every result goes to the picker without checking requestCode. The picked image arrives
     * through this call, after open() has returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs the view fields and club already assigned. The picker is built first so the click
     * handlers can use it. The cursor goes to the end of each text, capped at 120 for the
     * introduction and 20 for the name; a 150-character introduction puts the cursor at 120.
     */
    void initViews() {

        volleyHelper = VolleyHelper.getInstance(this);

        initImagePicker();

        String clubName = club.getOwner().getRemark();
        String intro = club.getOwner().getSignature();

        introEdit.setText(intro);
        // A null or empty introduction skips setSelection and leaves the cursor at the start.
        if (!TextUtils.isEmpty(intro)) {
            introEdit.setSelection(intro.length() > 120 ? 120 : intro.length());
        }

        nameEdit.setText(clubName);

        if (!TextUtils.isEmpty(clubName)) {
            nameEdit.setSelection(clubName.length() > 20 ? 20 : clubName.length());
        }

        loadAvatar();
        reloadBackgrounds();
    }

    /**
     * An empty name stops here with an error on the field and no request. The error listener is
     * null, so a failed save shows nothing from this method.
     */
    void saveClub() {

        final String clubName = getInputText(nameEdit);
        final String intro = getInputText(introEdit);

        if (TextUtils.isEmpty(clubName)) {
            nameEdit.setError(getString(R.string.toast_club_name_null_err));
            nameEdit.requestFocus();
            return;
        }

        ClubApi.editClub(this, club.getOwner().getStatus(), clubName, club.getOwner().getPhone(),
                intro, new Response.Listener<Void>() {

                    @Override
                    public void onResponse(Void response) {
                        showToast(R.string.toast_edit_club_success);
                        // The local owner changes only after the server accepts the edit. It
                        // changes before the events are posted, so subscribers to ClubNotice (type
                        // 2) see the new name and introduction.
                        PlayerProfile owner = club.getOwner();
                        owner.setRemark(clubName);
                        owner.setSignature(intro);
                        EventBus.getDefault().post(new ClubNotice(owner, 2));
                        EventBus.getDefault().post(new Counter());
                        finish();
                    }
                }, null);

    }

    /**
     * Each pass of the while loop removes one child that is not the add button and then rescans
     * from index 0, because removal shifts the indices. The loop stops when one child is left.
     */
    private void reloadBackgrounds() {
        // Remove every child except the add button
        while (fl_imageContainer.getChildCount() > 1) {
            for (int i = 0; i < fl_imageContainer.getChildCount(); i++) {
                View child = fl_imageContainer.getChildAt(i);
                if (child.getId() != R.id.addImage) {
                    fl_imageContainer.removeView(child);
                    break;
                }
            }
        }

        // Each item goes in at index 0, so the add button stays last and the list appears
        // reversed: [A, B] gives B, A, add.
        List<IndexedLabel> backgrounds = club.getMessages();
        if (backgrounds != null) {
            for (int i = 0; i < backgrounds.size(); i++) {
                addBackgroundItem(backgrounds.get(i));
            }
        }

        // Hide the add button once three backgrounds are shown
        if (fl_imageContainer.getChildCount() >= 4) {
            addImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The background's index is stored as a view tag under R.string.lbl_Background_Photo. The
     * click handler reads it back as the id passed to the delete request.
     */
    private void addBackgroundItem(IndexedLabel background) {
        ShapeNetworkImageView image = (ShapeNetworkImageView) getLayoutInflater().inflate(
                R.layout.v_club_background_item, fl_imageContainer, false);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.loadImageWithPlaceholder(image, background.getLabel(), R.drawable.bg_blue_share);

        image.setTag(R.string.lbl_Background_Photo, background.getIndex());
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int backgroundId = (Integer) v.getTag(R.string.lbl_Background_Photo);
                confirmDeleteBackground(v, backgroundId);
            }
        });

        fl_imageContainer.addView(image, 0);
    }

    /**
     * The dialog's OK button deletes the tapped image view together with its server record.
     */
    private void confirmDeleteBackground(final View view, final int id) {
        DialogUtils.showTwoButtonResDialog(ClubEditActivity.this, 0,
                R.string.delete_confirm, android.R.string.cancel, null, android.R.string.ok,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteBackground(view, id);
                    }
                });

    }

    /**
     * Backgrounds are cropped at 2.3:1. Setting pickTarget after open() still happens before the
     * result arrives through onActivityResult.
     */
    void setWideLayout() {
        imagePicker.setAspectRatio(2.3f, 1);
        imagePicker.open();
        pickTarget = 2;
    }

    /**
     * Avatars are cropped square. pickTarget 1 sends the result to uploadAvatar.
     */
    void setSquareLayout() {
        imagePicker.setAspectRatio(1, 1);
        imagePicker.open();
        pickTarget = 1;
    }

    /**
     * The view is removed only after the server confirms the delete. The add button comes back
     * once fewer than four children remain: with three backgrounds, one delete leaves three
     * children and shows it again.
     */
    final void deleteBackground(final View view, int id) {
        showProgress(R.string.loading, new android.content.DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel(3);
                showToast(R.string.request_cancel);
            }
        });

        Request<Void> request = ClubApi.deleteClubBackground(id, new Response.Listener<Void>() {

            @Override
            public void onResponse(Void result) {
                dismissProgress();
                fl_imageContainer.removeView(view);
                if (fl_imageContainer.getChildCount() < 4) {
                    addImage.setVisibility(View.VISIBLE);
                }

            }
        }, new ErrorHandler(this) {
            // The progress dialog is dismissed before the base handler shows the error.
            @Override
            public void showError(int errCode, String errMsg) {
                dismissProgress();
                super.showError(errCode, errMsg);
            }
        });
        volleyHelper.execute(request, 3);

    }

    /**
     * Unlike the delete, cancelling here calls cancel() with no tag.
     */
    final void uploadBackground(String path) {
        showProgress(R.string.loading, new android.content.DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel();
                showToast(R.string.request_cancel);
            }
        });

        ApiRequest<IndexedLabel> request = ClubApi.uploadClubBackground(club.getOwner().getStatus(),
                path, new Response.Listener<IndexedLabel>() {

                    @Override
                    public void onResponse(IndexedLabel background) {
                        dismissProgress();
                        // The new background is added to the club's own list as well as to the
                        // layout, so a later reloadBackgrounds still includes it.
                        club.addMessage(background);
                        addBackgroundItem(background);
                        // Same three-background limit as reloadBackgrounds: once the add button
                        // would be the fourth child, it is hidden.
                        if (fl_imageContainer.getChildCount() >= 4) {
                            addImage.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int errCode, String errMsg) {
                        super.showError(errCode, errMsg);
                        dismissProgress();
                    }
                });
        volleyHelper.execute(request);

    }

    /**
     * The picked file path goes to ClubApi.getClubByCode. The response's subtitle is stored as
     * both phone and realName. loadAvatar reads realName, and saveClub later sends the phone value
     * to editClub.
     */
    final void uploadAvatar(String path) {
        showProgress(R.string.loading, new android.content.DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel();
                showToast(R.string.request_cancel);
            }
        });
        ApiRequest<TitledText> request = ClubApi.getClubByCode(path,
                new Response.Listener<TitledText>() {

                    @Override
                    public void onResponse(TitledText response) {
                        dismissProgress();
                        club.getOwner().setPhone(response.subtitle);
                        club.getOwner().setRealName(response.subtitle);
                        loadAvatar();
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int errCode, String errMsg) {
                        dismissProgress();
                        super.showError(errCode, errMsg);
                    }
                });
        volleyHelper.execute(request);
    }

    /**
     * realName is used as the image source, with the club avatar icon shown while it loads or when
     * it is missing.
     */
    final void loadAvatar() {
        ImageUtils.loadImageWithPlaceholder(profileAvatar, club.getOwner().getRealName(),
                R.drawable.icon_club_pure_avatar);
    }

    /**
     * The crop is on, so the aspect ratio set before open() applies. pickTarget picks the upload:
     * 1 for the avatar, anything else for a background. Cancelling does nothing.
     */
    private void initImagePicker() {
        imagePicker = new ImagePicker(this);
        imagePicker.setCropEnabled(true);
        imagePicker.setListener(new ImagePickerListener() {

            @Override
            public void onImagePicked(String path) {
                if (pickTarget == 1) {
                    uploadAvatar(path);
                } else {
                    uploadBackground(path);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
