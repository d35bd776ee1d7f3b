/*
 * Links a packagePaymentAdapter.ViewHolder's duration text, price text and row layout to views
 * found by id in the given root. unbind nulls these three fields. Calling unbind a second time
 * throws, because target is already gone.
 */
package com.lormetia.mohandask.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class packagePaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private packagePaymentAdapter.ViewHolder target;

  public packagePaymentAdapter$ViewHolder_ViewBinding(packagePaymentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown if this id does not resolve to a
    // TextView.
    target.packageTime = Utils.findRequiredViewAsType(source, R.id.packageTime1, "field 'packageTime'", TextView.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.packagePrice1, "field 'packagePrice'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    packagePaymentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.packageTime = null;
    target.packagePrice = null;
    target.relativeLayout = null;
  }
}
