/*
 * Second registration screen: it collects a nickname, gender, optional bio and optional avatar,
 * then submits them with the account, password and verify code passed from the earlier step. The
 * generated subclass binds the views and then calls initViews, which wires listeners and
 * subscribes to the event bus. An avatar is uploaded as soon as the picker returns a cropped
 * image, and only the returned URL is sent at registration. A successful registration is handed to
 * the application; leaving for the main screen waits for a CountSignal event, and onDestroy drops
 * the subscription.
 */
package com.torlatro.poker.ui.user.register;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.kyleduo.switchbutton.SwitchButton;
import com.torlatro.poker.MainActivity_;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ApiRequest;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.TitledText;
import com.torlatro.poker.event.count.CountSignal;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.common.NameInputView;
import com.torlatro.poker.utils.ResultCallback;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;
import com.lanmenex.devkit.image.ImagePicker;
import com.lanmenex.devkit.image.ImagePickerListener;
import com.lanmenex.devkit.util.codec.PasswordEncoder;
import com.lanmenex.devkit.util.drawable.CircleBitmapDrawable;
import com.lanmenex.devkit.core.util.SimpleTextWatcher;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写个人资料
 */
public class RegisterStep2Activity extends BaseActivity {
    EditText bioEdit;

    ImageView avatarView;

    TextView genderView;

    TextView nameView;

    SwitchButton genderSwitch;

    TextView leftNumberView;

    /**
     * Set from intent extras by the generated subclass. It stays null when the extra is absent,
     * and then no verify_code parameter is sent.
     */
    String verifyCode;

    String email;

    /**
     * Held as typed and only passed through PasswordEncoder.encode when the request is built.
     */
    String password;

    /**
     * Server URL of the uploaded avatar, null until an upload succeeds. Once it is set,
     * updateGenderView stops replacing the picture with a gender placeholder.
     */
    String avatarUrl;

    // 1 = male, 2 = female
    int gender = 1;

    private ImagePicker imagePicker;

    VolleyHelper volleyHelper;

    Dialog dialog;

    /**
     * Created together with dialog on the first showNameDialog call and reused afterwards.
     */
    NameInputView nameDialog;

    /**
     * Compared against the name view's text so that the hint is never taken as a real name.
     */
    private String nameHint;

    int grayColor;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This must run after the views are bound, because it dereferences bioEdit, genderSwitch and
     * the other views. The generated subclass calls it from onViewChanged.
     */
    void initViews() {
        nameHint = getResources().getString(R.string.type_name_hint);
        grayColor = getResources().getColor(R.color.font_gray_lv1);
        // subscribe to the event bus
        de.greenrobot.event.EventBus.getDefault().register(this);
        // With cropping enabled, onImagePicked receives the path of the cropped file, which is
        // uploaded at once.
        imagePicker = new ImagePicker(this);
        imagePicker.setCropEnabled(true);
        imagePicker.setListener(new ImagePickerListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onImagePicked(final String path) {
                uploadAvatar(path);
            }
        });
        bioEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the typed length against 140; for example, 25 characters gives
                // "25/140". This listener only updates that text.
                int count = 140;
                String input = getInputText(bioEdit);
                int inputLength = input.length();
                leftNumberView.setText(inputLength + "/" + count);
            }
        });

        volleyHelper = VolleyHelper.getInstance(this);
        // Shows the placeholder and label for the default gender 1 before the switch can change
        // it.
        updateGenderView();
        genderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means female (2) and unchecked means male (1); the view is refreshed on
                // each change.
                if (isChecked) {
                    gender = 2;
                } else {
                    gender = 1;
                }
                updateGenderView();
            }
        });
    }

    /**
     * Opens the main screen and closes this one whenever a CountSignal arrives. A successful
     * register response by itself does not leave this screen.
     */
    public void onEventMainThread(CountSignal event) {
        MainActivity_.intentBuilder(this).start();
        finish();
    }

    @Override
    protected void onDestroy() {
        // unsubscribe from the event bus
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void submitRegister() {
        String name = nameView.getText().toString();
        String bio = getInputText(bioEdit);
        // The name view holds the hint text until a name is chosen, so text equal to the hint
        // counts as empty.
        if (TextUtils.isEmpty(name) || nameHint.equals(name)) {
            showMessage(R.string.name_required);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_account", email);
        params.put("user_password", PasswordEncoder.encode(password));
        params.put("user_sex", String.valueOf(gender));
        params.put("user_nick", name);
        // Avatar, bio and verify code are optional and are added only when non-empty.
        if (!TextUtils.isEmpty(avatarUrl)) {
            params.put("user_avatar", avatarUrl);
        }

        if (!TextUtils.isEmpty(bio)) {
            params.put("user_sign", bio);
        }

        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verify_code", verifyCode);
        }

        // Cancelling the progress dialog cancels requests tagged 1007, the tag this register
        // request is executed with below.
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                volleyHelper.cancel(1007);
                showToast(R.string.request_cancel);
            }
        });
        Request<ContactItem> regRequest = UserRequests.saveRegInfo(params, new Response.Listener<ContactItem>() {
            @Override
            public void onResponse(ContactItem response) {
                dismissProgress();
                // Hands the returned contact to the application as the logged-in user, after the
                // progress dialog is closed.
                MyApplication.getInstance().onLogin(response);
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int code, String msg) {
                // The default handler shows the error, and the progress dialog is closed so the
                // form can be submitted again.
                super.showError(code, msg);
                dismissProgress();
            }
        });
        volleyHelper.execute(regRequest, 1007);
    }

    void chooseAvatar() {
        imagePicker.open();
    }

    void showNameDialog() {
        // The dialog and its input view are built once; later calls only refill and show them.
        if (dialog == null) {
            nameDialog = new NameInputView(this);
            nameDialog.setCommonCallback(new ResultCallback<String>() {
                @Override
                public void onSuccess(String obj) {
                    String name = obj;
                    // An empty name keeps the dialog open with an error. Because the dialog cannot
                    // be cancelled, only this callback closes it.
                    if (TextUtils.isEmpty(name)) {
                        nameDialog.setError(R.string.name_required);
                    } else {
                        dialog.dismiss();
                        nameView.setTextColor(grayColor);
                        nameView.setText(name);
                    }
                }

                @Override
                public void onError(String error) {
                    dialog.dismiss();
                }
            });
            dialog = new BottomDialogBuilder(this).setGravity(Gravity.CENTER).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(nameDialog).build();
        }
        String name = nameView.getText().toString();
        // Prefills the current name, or an empty string while the view still shows the hint.
        if (nameHint.equals(name)) {
            name = "";
        }
        nameDialog.setName(name);
        dialog.show();
    }

    final void uploadAvatar(final String file) {
        showProgress(R.string.loading, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Tag 1006 keeps the upload apart from the register request, so each cancel stops
                // only its own request.
                volleyHelper.cancel(1006);
                showToast(R.string.request_cancel);
            }
        });
        ApiRequest<TitledText> uploadRequest = UserRequests.getUserPage(file, new Response.Listener<TitledText>() {
            @Override
            public void onResponse(TitledText response) {
                dismissProgress();
                // The server URL is stored for submitRegister, while the picture shown comes from
                // the local file rather than a download.
                avatarUrl = response.subtitle;
                showLocalAvatar(file);
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int code, String msg) {
                super.showError(code, msg);
                dismissProgress();
            }
        });
        volleyHelper.execute(uploadRequest, 1006);
    }

    final void showLocalAvatar(String file) {
        // Decodes the picked file and shows it clipped to a circle.
        Bitmap bitmap = BitmapFactory.decodeFile(file);
        CircleBitmapDrawable drawable = new CircleBitmapDrawable(bitmap);
        drawable.setCircle(true);
        avatarView.setImageDrawable(drawable);
    }

    void updateGenderView() {
        int avatarId;
        int genderStrId;
        if (gender == 1) {
            avatarId = R.drawable.ic_avatar_male;
            genderStrId = R.string.male;
        } else {
            avatarId = R.drawable.ic_avatar_female;
            genderStrId = R.string.female;
        }
        genderView.setText(genderStrId);
        // After an avatar upload, switching gender changes only the label and leaves the uploaded
        // picture in place.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(avatarId);
        }
    }
}
