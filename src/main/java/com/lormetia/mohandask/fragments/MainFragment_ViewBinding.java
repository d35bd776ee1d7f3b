/*
 * Looks up each bound view of the fragment's layout by id, casts it to the field's type and stores
 * it on the MainFragment; unbind later sets those same fields to null. The text passed with each
 * lookup names the field, so a missing view or a wrong type can be reported by field.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and so marks whether the bindings are still in place.
   */
  private MainFragment target;

  /**
   * Only the view fields are set here; mBottomSheetBehavior1 and the data fields stay with the
   * fragment's own code.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.RecyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", Button.class);
    target.imageViewSheet1 = Utils.findRequiredViewAsType(source, R.id.imageViewSheet1, "field 'imageViewSheet1'", ImageView.class);
    target.buttonSheet1 = Utils.findRequiredViewAsType(source, R.id.buttonSheet1, "field 'buttonSheet1'", Button.class);
    target.buttonSheet2 = Utils.findRequiredViewAsType(source, R.id.buttonSheet2, "field 'buttonSheet2'", Button.class);
    target.buttonSheet3 = Utils.findRequiredViewAsType(source, R.id.buttonSheet3, "field 'buttonSheet3'", Button.class);
    target.buttonSheet4 = Utils.findRequiredViewAsType(source, R.id.buttonSheet4, "field 'buttonSheet4'", Button.class);
    target.buttonSheet5 = Utils.findRequiredViewAsType(source, R.id.buttonSheet5, "field 'buttonSheet5'", Button.class);
    // The field is a plain View, so this lookup needs no cast.
    target.bottomSheet1 = Utils.findRequiredView(source, R.id.bottom_sheet1, "field 'bottomSheet1'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.recyclerView1 = null;
    target.button1 = null;
    target.imageViewSheet1 = null;
    target.buttonSheet1 = null;
    target.buttonSheet2 = null;
    target.buttonSheet3 = null;
    target.buttonSheet4 = null;
    target.buttonSheet5 = null;
    target.bottomSheet1 = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
