package com.lanmenex.devkit.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * The app's one RequestQueue, with an ImageLoader over an in-memory bitmap cache. Tags are matched
 * by equals, so an int tag cancels what was executed with the same int.
 */
public class VolleyHelper {

    private static VolleyHelper instance;

    private final RequestQueue queue;
    private final LruCache<String, Bitmap> bitmaps;
    private final ImageLoader imageLoader;

    private VolleyHelper(Context context) {
        queue = Volley.newRequestQueue(context);
        bitmaps = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String key) {
                return bitmaps.get(key);
            }

            @Override
            public void putBitmap(String key, Bitmap bitmap) {
                bitmaps.put(key, bitmap);
            }
        });
    }

    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void execute(Request<?> request) {
        queue.add(request);
    }

    public void execute(Request<?> request, Object tag) {
        request.setTag(tag);
        queue.add(request);
    }

    /** Cancels every queued and running request. */
    public void cancel() {
        queue.cancelAll(request -> true);
    }

    public void cancel(final Object tag) {
        queue.cancelAll(request -> tag.equals(request.getTag()));
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Loads url into view, showing placeholder meanwhile, on error and for a null url. */
    public void loadImage(NetworkImageView view, String url, int placeholder) {
        view.setDefaultImageResId(placeholder);
        view.setErrorImageResId(placeholder);
        view.setImageUrl(url, imageLoader);
    }

    /** The bitmap already in memory for url at any size, or null; never loads. */
    public Bitmap getCacheSync(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // ImageLoader keys are "#W<w>#H<h>#S<scale type>" followed by the url.
        for (Map.Entry<String, Bitmap> entry : bitmaps.snapshot().entrySet()) {
            if (entry.getKey().endsWith(url)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
