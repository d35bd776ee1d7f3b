/*
 * Fills the eight view fields of a MainProductAdapter.ViewHolder by looking up their ids in the
 * given root view. These are four TextViews, two ImageViews, a nested RecyclerView and a
 * RatingBar. unbind sets them all to null again. Each lookup throws if its id is missing or holds
 * a view of the wrong type, and the error message uses the quoted field name.
 */
package com.lormetia.mohandask.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class MainProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainProductAdapter.ViewHolder target;

  public MainProductAdapter$ViewHolder_ViewBinding(MainProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    // The holder's constructor sets a layout manager on this nested list, so the field must
    // already be filled when that runs.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
  }

  @Override
  public void unbind() {
    MainProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are, so any later unbind call fails the check above.
    this.target = null;

    target.textView1 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.recyclerView1 = null;
    target.ratingBar1 = null;
  }
}
