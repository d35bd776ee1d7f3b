/*
 * Links the two ImageView fields of an AddMyProjectsImagesAdapter.ViewHolder to the views with
 * matching ids under a root view. unbind later sets both fields back to null.
 */
package com.lormetia.mohandask.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class AddMyProjectsImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddMyProjectsImagesAdapter.ViewHolder target;

  public AddMyProjectsImagesAdapter$ViewHolder_ViewBinding(AddMyProjectsImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception that is thrown if no view of the right type
    // has this id.
    target.projectImage = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'projectImage'", ImageView.class);
    target.imageCancel1 = Utils.findRequiredViewAsType(source, R.id.imageCancel1, "field 'imageCancel1'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddMyProjectsImagesAdapter.ViewHolder target = this.target;
    // Clearing target right after this check means a second unbind on the same object always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectImage = null;
    target.imageCancel1 = null;
  }
}
