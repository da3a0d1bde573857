/*
 * Pages through club photo URLs, one center-cropped ShapeNetworkImageView per page, loaded with
 * bg_club_default as the placeholder.
 */
package com.torlatro.poker.ui.clubs.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlatro.poker.R;
import com.torlatro.poker.utils.ImageUtils;
import com.lanmenex.devkit.viewpager.adapter.BasePagerAdapter;
import com.lanmenex.devkit.volley.ShapeNetworkImageView;

import java.util.List;

public class ClubPhotoPagerAdapter extends BasePagerAdapter<String> {
   public ClubPhotoPagerAdapter(Activity activity, List<String> urls) {
      super(activity, urls);
   }

   @Override
   protected View newView(int position, ViewGroup parent) {
      ShapeNetworkImageView imageView = new ShapeNetworkImageView(this.activity);
      imageView.setShape(0);
      // Center crop fills the page and trims the overflow instead of leaving empty bands.
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      return imageView;
   }

   @Override
   protected void bindView(View view, String url) {
      // The cast assumes the view came from newView, so both methods must change together.
      ImageUtils.loadImageWithPlaceholder((ShapeNetworkImageView)view, url, R.drawable.bg_club_default);
   }
}
