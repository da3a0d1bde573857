package com.lanmenex.devkit.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.lanmenex.devkit.resource.StringResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the system picker and, when crop is enabled, crops it with the system crop
 * activity at the set aspect ratio. The activity forwards its onActivityResult here; the listener
 * gets the image as a file in the cache dir, or onCancel.
 */
public class ImagePicker {
    static final int REQUEST_PICK = 0x3a01;
    static final int REQUEST_CROP = 0x3a02;
    static final int CROP_SIZE = 400;
    private final Activity activity;
    private ImagePickerListener listener;
    private boolean cropEnabled;
    private float aspectX = 1, aspectY = 1;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
    }

    public void setListener(ImagePickerListener listener) {
        this.listener = listener;
    }

    public void open() {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }

    /** Handles the pick and crop results; other request codes are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (requestCode == REQUEST_PICK && cropEnabled) {
            // The crop returns a bitmap in "data"; CROP_SIZE keeps it within the binder limit.
            Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(data.getData(), "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra("crop", "true")
                    .putExtra("aspectX", Math.round(aspectX * 10)).putExtra("aspectY", Math.round(aspectY * 10))
                    .putExtra("outputX", CROP_SIZE).putExtra("outputY", Math.round(CROP_SIZE * aspectY / aspectX))
                    .putExtra("scale", true).putExtra("return-data", true);
            activity.startActivityForResult(crop, REQUEST_CROP);
        } else {
            File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = requestCode == REQUEST_CROP ? (Bitmap) data.getParcelableExtra("data") : null;
            try (OutputStream out = new FileOutputStream(file)) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    copy(data.getData(), out);
                }
            } catch (IOException e) {
                Toast.makeText(activity, StringResources.choose_image_error, Toast.LENGTH_SHORT).show();
                listener.onCancel();
                return;
            }
            listener.onImagePicked(file.getAbsolutePath());
        }
    }

    private void copy(Uri uri, OutputStream out) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
