package com.lanmenex.devkit.image;

/**
 * Told the local file path of the picked (and cropped) image, or that the pick was cancelled.
 */
public interface ImagePickerListener {
    void onImagePicked(String path);

    void onCancel();
}
