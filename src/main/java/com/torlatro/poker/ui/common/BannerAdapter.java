package com.torlatro.poker.ui.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlatro.poker.R;
import com.torlatro.poker.model.ApiEndpoint;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.viewpager.adapter.BasePagerAdapter;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import java.util.List;

/**
 * Lobby banner pages: one image per endpoint, the image path being the endpoint's name. A tap goes
 * to the item-click listener, which opens the endpoint's url.
 */
public class BannerAdapter extends BasePagerAdapter<ApiEndpoint> {

    public BannerAdapter(Activity activity, List<ApiEndpoint> banners) {
        super(activity, banners);
    }

    @Override
    protected View newView(int position, ViewGroup parent) {
        ShapeNetworkImageView imageView = new ShapeNetworkImageView(this.activity);
        imageView.setShape(0);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    protected void bindView(View view, ApiEndpoint banner) {
        ImageUtils.loadImageWithPlaceholder((ShapeNetworkImageView) view, banner.getName(), R.drawable.bg_club_default);
    }
}
