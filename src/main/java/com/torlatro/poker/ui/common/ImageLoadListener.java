/*
 * Handles the image load started by WebViewFragment.onEventMainThread; when the bitmap for the
 * requested URL arrives, it hides progress and opens sharing with that name and bitmap.
 */
package com.torlatro.poker.ui.common;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class ImageLoadListener implements ImageLoader.ImageListener {
    
    final WebViewFragment fragment;
    
    final String url;
    
    final String name;

    ImageLoadListener(WebViewFragment fragment, String url, String name) {
        this.fragment = fragment;
        this.url = url;
        this.name = name;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed load only hides the progress; nothing is shared.
        fragment.dismissProgress();
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // Volley can call this first with no bitmap while loading; that call is skipped, so
        // progress stays up.
        if (container != null && container.getBitmap() != null
                && container.getRequestUrl().equals(url)) {
            fragment.dismissProgress();
            fragment.shareHelper.setShareContent(name, container.getBitmap());
            fragment.shareHelper.show2();
        }
    }
}
