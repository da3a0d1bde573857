/*
 * Holds a single int resource ID constant, pick_image.
 */
package com.lanmenex.devkit.resource;

public final class PickerResources {
    public static final int pick_image = 2131427328;
}
