/*
 * Assigns a FieldTextViewAdapter.ViewHolder its three views: the field name text, the cancel icon
 * and the card around them. Each is looked up by id in the given root view. unbind sets all three
 * back to null, and it can run only once.
 */
package com.lormetia.mohandask.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class FieldTextViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FieldTextViewAdapter.ViewHolder target;

  public FieldTextViewAdapter$ViewHolder_ViewBinding(FieldTextViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fieldText1 = Utils.findRequiredViewAsType(source, R.id.fieldText1, "field 'fieldText1'", TextView.class);
    target.fieldCancel1 = Utils.findRequiredViewAsType(source, R.id.fieldCancel1, "field 'fieldCancel1'", ImageView.class);
    // The field is cardView, but the id it is read from is fieldCardView1.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.fieldCardView1, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FieldTextViewAdapter.ViewHolder target = this.target;
    // This is reached when unbind runs a second time, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldText1 = null;
    target.fieldCancel1 = null;
    target.cardView = null;
  }
}
