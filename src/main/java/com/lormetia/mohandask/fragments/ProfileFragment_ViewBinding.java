/*
 * Connects a ProfileFragment to the views of an inflated layout: the constructor looks up each
 * view id under source, checks its type, and writes it into the matching fragment field, and
 * unbind later sets those same fields back to null. The binding holds the fragment in target
 * between the two calls, and that reference also records whether unbind has already run. The
 * constructor needs a view whose hierarchy already contains every listed id, and unbind may be
 * called only once per instance.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.lormetia.mohandask.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the bindings were
   * already released, which unbind turns into an exception.
   */
  private ProfileFragment target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws IllegalStateException
   * naming the quoted field if the id is absent from source or the view is not of the given class,
   * so a layout edit that drops or retypes one of these views fails here rather than as a later
   * NullPointerException.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitter'", ImageView.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", ImageView.class);
    target.youtube = Utils.findRequiredViewAsType(source, R.id.youtube, "field 'youtube'", ImageView.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", ImageView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    // The field progressBar takes the view with id signup_progress, so that is the id the profile
    // layout must keep, not progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
    // Field and id differ here: imageView3 is filled from R.id.imageView2 and must be a
    // CircleImageView, so renaming either side needs the other kept in step.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView3'", CircleImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.noProjects = Utils.findRequiredViewAsType(source, R.id.noProjects, "field 'noProjects'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.quarter = Utils.findRequiredViewAsType(source, R.id.quarter, "field 'quarter'", TextView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // mMapView only receives the MapView object here; nothing in this binding forwards lifecycle
    // calls to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.disappearMap = Utils.findRequiredViewAsType(source, R.id.disappearMap, "field 'disappearMap'", CardView.class);
    target.disappearMap2 = Utils.findRequiredViewAsType(source, R.id.disappearMap2, "field 'disappearMap2'", LinearLayout.class);
    target.setLocationAddress = Utils.findRequiredViewAsType(source, R.id.setLocationAddress, "field 'setLocationAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor leaves the fragment without references to views
    // of the released layout; fragment code that touches these fields after unbind sees null.
    target.imageView1 = null;
    target.twitter = null;
    target.facebook = null;
    target.youtube = null;
    target.instagram = null;
    target.ratingBar1 = null;
    target.progressBar = null;
    target.progressContainer = null;
    target.imageView3 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.noProjects = null;
    target.recyclerView1 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView9 = null;
    target.textView10 = null;
    target.city = null;
    target.country = null;
    target.quarter = null;
    target.recyclerView3 = null;
    target.mMapView = null;
    target.disappearMap = null;
    target.disappearMap2 = null;
    target.setLocationAddress = null;
  }
}
