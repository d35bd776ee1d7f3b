/*
 * Binds the five annotated view fields of AddProjectsFragments to views looked up by id in the
 * given root, and nulls them in unbind. Binding fails if any of the five ids is missing from the
 * layout or refers to a view of another type. unbind throws IllegalStateException when called a
 * second time on the same binding.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class AddProjectsFragments_ViewBinding implements Unbinder {
  /**
   * Used only to reach the fragment's fields in unbind; null marks the binding as cleared.
   */
  private AddProjectsFragments target;

  @UiThread
  public AddProjectsFragments_ViewBinding(AddProjectsFragments target, View source) {
    this.target = target;

    target.addOtherImage = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'addOtherImage'", TextView.class);
    target.completeButton = Utils.findRequiredViewAsType(source, R.id.sendMessage, "field 'completeButton'", Button.class);
    target.projectsRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'projectsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below.
    AddProjectsFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so its view code would throw if it ran
    // again before rebinding.
    target.addOtherImage = null;
    target.completeButton = null;
    target.projectsRecycler = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
