/*
 * Sets the projectImage and imageCancel1 fields of an AddProjectsImagesAdapter.ViewHolder from
 * views found by id under the given root. unbind then clears both fields.
 */
package com.lormetia.mohandask.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class AddProjectsImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddProjectsImagesAdapter.ViewHolder target;

  public AddProjectsImagesAdapter$ViewHolder_ViewBinding(AddProjectsImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, throws an exception that names this field.
    target.projectImage = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'projectImage'", ImageView.class);
    target.imageCancel1 = Utils.findRequiredViewAsType(source, R.id.imageCancel1, "field 'imageCancel1'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddProjectsImagesAdapter.ViewHolder target = this.target;
    // target was nulled by the first unbind, so calling unbind again ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectImage = null;
    target.imageCancel1 = null;
  }
}
