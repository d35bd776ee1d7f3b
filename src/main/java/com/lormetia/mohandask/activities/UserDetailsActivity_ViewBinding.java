/*
 * Fills the view fields of UserDetailsActivity from a root view and later clears them. The
 * constructor looks up each id under source and casts the result to the field's type, so every one
 * of these views must exist in the layout with that type. unbind sets every field back to null. It
 * can run only once, because it drops its own reference to the activity first.
 */
package com.lormetia.mohandask.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.lormetia.mohandask.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the engineer details screen's views to the activity's fields; ButterKnife.bind(activity)
 * finds this class by name and hands it the window's decor view.
 */
public class UserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private UserDetailsActivity target;

  /**
   * source must be the inflated layout containing all these ids, and binding must finish before
   * the activity reads any of the fields.
   */
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in the message, so a layout change fails here rather than at
    // first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.noProjects = Utils.findRequiredViewAsType(source, R.id.noProjects, "field 'noProjects'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", Button.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
    // The field and id names differ here: progressBar comes from signup_progress.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // imageView3 is bound to R.id.imageView2 and must be a CircleImageView, not just any
    // ImageView.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView3'", CircleImageView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    // backImage and shareImage take the first and second toolbar image ids respectively.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.toolbarImageView1, "field 'backImage'", ImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.toolbarImageView2, "field 'shareImage'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Only stores the MapView; nothing here forwards lifecycle calls to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.disappearMap = Utils.findRequiredViewAsType(source, R.id.disappearMap, "field 'disappearMap'", CardView.class);
    target.disappearMap2 = Utils.findRequiredViewAsType(source, R.id.disappearMap2, "field 'disappearMap2'", LinearLayout.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", ImageView.class);
    target.youtube = Utils.findRequiredViewAsType(source, R.id.youtube, "field 'youtube'", ImageView.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", ImageView.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitter'", ImageView.class);
    target.setLocationAddress = Utils.findRequiredViewAsType(source, R.id.setLocationAddress, "field 'setLocationAddress'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.quarter = Utils.findRequiredViewAsType(source, R.id.quarter, "field 'quarter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared before the fields are nulled, so a second unbind hits the null
    // check and throws.
    UserDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every listed field of the activity is null, so any later use of them fails; the
    // activity no longer holds the views.
    target.toolbar = null;
    target.noProjects = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.recyclerView1 = null;
    target.recyclerView3 = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.progressContainer = null;
    target.progressBar = null;
    target.imageView1 = null;
    target.imageView3 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView9 = null;
    target.textView10 = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.backImage = null;
    target.shareImage = null;
    target.nestedScrollView = null;
    target.mMapView = null;
    target.disappearMap = null;
    target.disappearMap2 = null;
    target.facebook = null;
    target.youtube = null;
    target.instagram = null;
    target.twitter = null;
    target.setLocationAddress = null;
    target.country = null;
    target.city = null;
    target.quarter = null;
  }
}
