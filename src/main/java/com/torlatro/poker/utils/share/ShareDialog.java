/*
 * Shows a bottom sheet of four share targets and sends the content set by setShareContent to
 * Facebook, Twitter, WhatsApp or Instagram. Each target first dismisses the sheet and does nothing
 * unless a bitmap was set. Facebook receives the bitmap directly through ShareManager. The other
 * three need it written as a JPEG under the app's "share" directory, at a path from
 * createTempFile. The host Activity must forward onActivityResult so the Twitter and Facebook
 * helpers can finish their login flows.
 */
package com.torlatro.poker.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.torlatro.poker.R;
import com.lanmenex.devkit.core.image.BitmapUtils;
import com.lanmenex.devkit.core.util.FileUtils;
import com.lanmenex.devkit.dialog.BottomDialogBuilder;

import java.io.File;
import java.util.UUID;

/**
 * 弹出窗口,和对应的操作
 */
public class ShareDialog {

    private Activity activity;
    private final TwitterShareHelper twitterHelper;
    private final ShareManager facebookHelper;
    private Dialog dialog;
    private String shareText;
    private Bitmap bitmap;
    private File tempFile;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        this.twitterHelper = new TwitterShareHelper(activity);
        this.facebookHelper = new ShareManager(activity);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Keeps one share file at a time: the previous file is deleted before a new random .jpg path
     * is chosen. The caller then writes the image with BitmapUtils.saveToFile.
     */
    private File createTempFile() {
        if (tempFile != null) {
            tempFile.delete();
        }
        File file = new File(FileUtils.getDir(activity, "share"), UUID.randomUUID().toString() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        tempFile = file;
        return tempFile;
    }

    public void show2() {
        // The view and dialog are built on the first call and reused afterwards.
        if (dialog == null) {
            View view = activity.getLayoutInflater().inflate(R.layout.v_share_plateforms, null, false);
            view.findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToFacebook();
                }
            });
            view.findViewById(R.id.btn_twitter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToTwitter();
                }
            });
            view.findViewById(R.id.btn_whatsapp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToWhatsapp();
                }
            });
            view.findViewById(R.id.btn_instagram).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToInstagram();
                }
            });

            // The sheet spans the full screen width in pixels and can be dismissed by back or by
            // touching outside it.
            dialog = new BottomDialogBuilder(activity)
                    .setContentView(view)
                    .setWidth(activity.getResources().getDisplayMetrics().widthPixels)
                    .setCanceledOnTouchOutside(true).setCancelable(true).build();
        }
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        twitterHelper.onActivityResult(requestCode, resultCode, data);
        facebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The string resource is resolved now, when the content is set.
     */
    public void setShareContent(int stringId, Bitmap bitmap) {
        this.shareText = activity.getString(stringId);
        this.bitmap = bitmap;
    }

    public void setShareContent(String text, Bitmap bitmap) {
        this.shareText = text;
        this.bitmap = bitmap;
    }

    public void shareToFacebook() {
        dismissDialog();
        if (bitmap != null) {
            facebookHelper.sharePhoto(bitmap);
        }
    }

    public void shareToTwitter() {
        dismissDialog();
        if (bitmap != null) {
            Uri uri = BitmapUtils.saveToFile(bitmap, createTempFile());
            // Twitter receives the file path of the saved image, not the Uri.
            twitterHelper.postStatus(shareText, uri.getPath());
        }
    }

    public void shareToWhatsapp() {
        dismissDialog();
        if (bitmap != null) {
            // The intent is limited to the WhatsApp package and carries both the text and the
            // image stream. The later image/jpeg type replaces text/plain.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/plain");

            Uri uri = BitmapUtils.saveToFile(bitmap, createTempFile());

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpeg");
            PackageManager pm = activity.getPackageManager();
            // resolveActivity returns null when no installed app matches, so a toast is shown
            // instead of startActivity throwing.
            if (pm.resolveActivity(intent, 0) == null) {
                Toast.makeText(activity, R.string.not_install_whatsapp, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(intent);
        }
    }

    public void shareToInstagram() {
        dismissDialog();
        if (bitmap != null) {
            // Follows the same pattern as WhatsApp, limited to the Instagram package and using its
            // own not-installed message.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.instagram.android");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/plain");

            Uri uri = BitmapUtils.saveToFile(bitmap,createTempFile());

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpeg");
            PackageManager pm = activity.getPackageManager();
            if (pm.resolveActivity(intent, 0) == null) {
                Toast.makeText(activity, R.string.not_install_instagram, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(intent);
        }
    }
}
