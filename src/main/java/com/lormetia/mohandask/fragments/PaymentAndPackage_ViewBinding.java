/*
 * Connects the views of a PaymentAndPackage layout to that object's fields and later releases
 * them. The constructor looks up each view under the given root by ID and assigns it to the
 * matching field. unbind then sets the same fields back to null, so the object no longer holds any
 * view. The binding keeps its target between these two calls, and that reference is also how
 * unbind detects a second call.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

/**
 * As a ButterKnife Unbinder, this class's only job after construction is to release the bound
 * views when unbind is called.
 */
public class PaymentAndPackage_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind call; a null value afterwards marks the
   * binding as already released.
   */
  private PaymentAndPackage target;

  /**
   * Each lookup searches source's view tree for the ID and checks that the view is the stated
   * class. If the view is missing or of another type, the lookup fails with an exception whose
   * text includes the quoted field string. The lookups run in order, so the first bad view stops
   * the remaining fields from being assigned. Assigning target's fields directly requires them to
   * be visible from this package.
   */
  public PaymentAndPackage_ViewBinding(PaymentAndPackage target, View source) {
    this.target = target;

    // Field names do not always match IDs: here show1 reads scrollView1. Further down,
    // addBankImage, the ten text fields, the two check buttons and relative1/relative2 also read
    // IDs with other names.
    target.show1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'show1'", ScrollView.class);
    target.show2 = Utils.findRequiredViewAsType(source, R.id.show2, "field 'show2'", LinearLayout.class);
    target.usedPackage = Utils.findRequiredViewAsType(source, R.id.usedPackage, "field 'usedPackage'", TextView.class);
    target.renewPackage = Utils.findRequiredViewAsType(source, R.id.renewPackage, "field 'renewPackage'", TextView.class);
    target.sendPackage = Utils.findRequiredViewAsType(source, R.id.sendPackage, "field 'sendPackage'", Button.class);
    // Bound to the generic button1 ID and typed as Button, even though the field name mentions an
    // image.
    target.addBankImage = Utils.findRequiredViewAsType(source, R.id.button1, "field 'addBankImage'", Button.class);
    target.disappearBank = Utils.findRequiredViewAsType(source, R.id.disappearBank, "field 'disappearBank'", LinearLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.relativeLayout3 = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayout3'", RelativeLayout.class);
    target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
    target.relativeLayout5 = Utils.findRequiredViewAsType(source, R.id.relativeLayout5, "field 'relativeLayout5'", RelativeLayout.class);
    target.imageButton1 = Utils.findRequiredViewAsType(source, R.id.imageButton1, "field 'imageButton1'", ImageButton.class);
    target.imageButton2 = Utils.findRequiredViewAsType(source, R.id.imageButton2, "field 'imageButton2'", ImageButton.class);
    target.imageButton3 = Utils.findRequiredViewAsType(source, R.id.imageButton3, "field 'imageButton3'", ImageButton.class);
    target.imageButton4 = Utils.findRequiredViewAsType(source, R.id.imageButton4, "field 'imageButton4'", ImageButton.class);
    target.imageButton5 = Utils.findRequiredViewAsType(source, R.id.imageButton5, "field 'imageButton5'", ImageButton.class);
    target.packagePrice1 = Utils.findRequiredViewAsType(source, R.id.packagePrice1, "field 'packagePrice1'", TextView.class);
    target.packagePrice2 = Utils.findRequiredViewAsType(source, R.id.packagePrice2, "field 'packagePrice2'", TextView.class);
    target.packagePrice3 = Utils.findRequiredViewAsType(source, R.id.packagePrice3, "field 'packagePrice3'", TextView.class);
    target.packagePrice4 = Utils.findRequiredViewAsType(source, R.id.packagePrice4, "field 'packagePrice4'", TextView.class);
    target.packagePrice5 = Utils.findRequiredViewAsType(source, R.id.packagePrice5, "field 'packagePrice5'", TextView.class);
    target.packageTime1 = Utils.findRequiredViewAsType(source, R.id.packageTime1, "field 'packageTime1'", TextView.class);
    target.packageTime2 = Utils.findRequiredViewAsType(source, R.id.packageTime2, "field 'packageTime2'", TextView.class);
    target.packageTime3 = Utils.findRequiredViewAsType(source, R.id.packageTime3, "field 'packageTime3'", TextView.class);
    target.packageTime4 = Utils.findRequiredViewAsType(source, R.id.packageTime4, "field 'packageTime4'", TextView.class);
    target.packageTime5 = Utils.findRequiredViewAsType(source, R.id.packageTime5, "field 'packageTime5'", TextView.class);
    // textView1 through textView10 map in order to account name, bank name, bank number, IBAN,
    // renew date, pay type, setPackageTime, setPackagePrice, packageTime and start date. Renaming
    // an ID in the layout means changing the matching line here.
    target.accountName = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'accountName'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'bankName'", TextView.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'bankNumber'", TextView.class);
    target.ibanNumber = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'ibanNumber'", TextView.class);
    target.renewDate = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'renewDate'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'payType'", TextView.class);
    target.setPackageTime = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'setPackageTime'", TextView.class);
    target.setPackagePrice = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'setPackagePrice'", TextView.class);
    target.packageTime = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'packageTime'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'startDate'", TextView.class);
    // The IDs are offset by one from the field numbers: check2 feeds imageButtonCheck1 and check3
    // feeds imageButtonCheck2. Likewise relative2 and relative3 feed relative1 and relative2
    // below.
    target.imageButtonCheck1 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'imageButtonCheck1'", ImageButton.class);
    target.imageButtonCheck2 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'imageButtonCheck2'", ImageButton.class);
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative2, "field 'relative1'", RelativeLayout.class);
    target.relative2 = Utils.findRequiredViewAsType(source, R.id.relative3, "field 'relative2'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  /**
   * Clears each field the constructor set, so the target keeps no references to views once its
   * layout is discarded.
   */
  @Override
  public void unbind() {
    PaymentAndPackage target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show1 = null;
    target.show2 = null;
    target.usedPackage = null;
    target.renewPackage = null;
    target.sendPackage = null;
    target.addBankImage = null;
    target.disappearBank = null;
    target.relativeLayout1 = null;
    target.relativeLayout2 = null;
    target.relativeLayout3 = null;
    target.relativeLayout4 = null;
    target.relativeLayout5 = null;
    target.imageButton1 = null;
    target.imageButton2 = null;
    target.imageButton3 = null;
    target.imageButton4 = null;
    target.imageButton5 = null;
    target.packagePrice1 = null;
    target.packagePrice2 = null;
    target.packagePrice3 = null;
    target.packagePrice4 = null;
    target.packagePrice5 = null;
    target.packageTime1 = null;
    target.packageTime2 = null;
    target.packageTime3 = null;
    target.packageTime4 = null;
    target.packageTime5 = null;
    target.accountName = null;
    target.bankName = null;
    target.bankNumber = null;
    target.ibanNumber = null;
    target.renewDate = null;
    target.payType = null;
    target.setPackageTime = null;
    target.setPackagePrice = null;
    target.packageTime = null;
    target.startDate = null;
    target.imageButtonCheck1 = null;
    target.imageButtonCheck2 = null;
    target.relative1 = null;
    target.relative2 = null;
    target.progressBar = null;
    target.progressContainer = null;
  }
}
