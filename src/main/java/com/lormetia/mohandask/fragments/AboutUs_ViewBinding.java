/*
 * Wires the three annotated view fields of AboutUs to views found by id in the given root, and
 * nulls them again in unbind. The constructor fails if a required view is missing or has another
 * type. unbind may run only once per binding.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class AboutUs_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AboutUs target;

  @UiThread
  public AboutUs_ViewBinding(AboutUs target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a missing id points straight to the field.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.buttonRecycler = Utils.findRequiredViewAsType(source, R.id.socialRecycler, "field 'buttonRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.buttonRecycler = null;
  }
}
