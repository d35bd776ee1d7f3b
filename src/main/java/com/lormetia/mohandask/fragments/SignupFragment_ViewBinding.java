/*
 * Ties a SignupFragment's fields to the views of its inflated form layout and later releases them.
 * The constructor resolves each resource id under source, checks the view's class and stores it in
 * the fragment field; unbind reverses this by nulling the same fields. The private target
 * reference is the only state: the constructor sets it, unbind clears it, and its null value is
 * what makes a second unbind call throw. Several fields take views whose ids follow a different
 * numbering or wording than the field name, so the id arguments, not the field names, are the link
 * to the layout.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class SignupFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; after unbind it is null and serves as the
   * already-cleared flag.
   */
  private SignupFragment target;

  /**
   * source must be the root of an already inflated layout holding every id below, since each
   * findRequiredViewAsType call throws IllegalStateException, quoting the field text, when a view
   * is missing or of another class; one bad id aborts the constructor and leaves the fields after
   * it unset.
   */
  public SignupFragment_ViewBinding(SignupFragment target, View source) {
    this.target = target;

    target.mapScroll = Utils.findRequiredViewAsType(source, R.id.mapScroll, "field 'mapScroll'", ScrollView.class);
    // The three attachment controls map to ids button1 to button3, yet addResumeFileBtn is looked
    // up as a TextView, so the view with id button3 must be a TextView or a subclass; a Button
    // also passes, since Button extends TextView.
    target.addProfileImageBtn = Utils.findRequiredViewAsType(source, R.id.button1, "field 'addProfileImageBtn'", Button.class);
    target.addBackgroundImageBtn = Utils.findRequiredViewAsType(source, R.id.button2, "field 'addBackgroundImageBtn'", Button.class);
    target.addResumeFileBtn = Utils.findRequiredViewAsType(source, R.id.button3, "field 'addResumeFileBtn'", TextView.class);
    // The text inputs are not in id order: phoneEdit uses editText3 while nameEdit uses editText1
    // and experinceEdit editText2, so editing one input in the layout means finding it by id, not
    // by position.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'phoneEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'nameEdit'", EditText.class);
    target.experinceEdit = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'experinceEdit'", EditText.class);
    target.whatsEdit = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'whatsEdit'", EditText.class);
    target.bioEdit = Utils.findRequiredViewAsType(source, R.id.editText5, "field 'bioEdit'", EditText.class);
    target.collapseImage1 = Utils.findRequiredViewAsType(source, R.id.collapseImage1, "field 'collapseImage1'", ImageView.class);
    target.collapseImage2 = Utils.findRequiredViewAsType(source, R.id.collapseImage2, "field 'collapseImage2'", ImageView.class);
    target.collapseImage3 = Utils.findRequiredViewAsType(source, R.id.collapseImage3, "field 'collapseImage3'", ImageView.class);
    target.collapseImage4 = Utils.findRequiredViewAsType(source, R.id.collapseImage4, "field 'collapseImage4'", ImageView.class);
    target.collapseImage5 = Utils.findRequiredViewAsType(source, R.id.collapseImage5, "field 'collapseImage5'", ImageView.class);
    target.collapseImage6 = Utils.findRequiredViewAsType(source, R.id.collapseImage6, "field 'collapseImage6'", ImageView.class);
    // collapse1 to collapse6 come from linearLayout1 to linearLayout6, pairing with collapseImage1
    // to collapseImage6 by number.
    target.collapse1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'collapse1'", LinearLayout.class);
    target.collapse2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'collapse2'", LinearLayout.class);
    target.collapse3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'collapse3'", LinearLayout.class);
    target.collapse4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'collapse4'", LinearLayout.class);
    target.collapse5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'collapse5'", LinearLayout.class);
    target.collapse6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'collapse6'", LinearLayout.class);
    // buttonSheet1 to buttonSheet4 take ids button4 to button7, so each field number is three
    // below its id number.
    target.buttonSheet1 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'buttonSheet1'", Button.class);
    target.buttonSheet2 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'buttonSheet2'", Button.class);
    target.buttonSheet3 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'buttonSheet3'", Button.class);
    target.buttonSheet4 = Utils.findRequiredViewAsType(source, R.id.button7, "field 'buttonSheet4'", Button.class);
    // quarterEdit is read from id button8 but must be an EditText, so that id in the layout has to
    // name an editable field despite its wording.
    target.quarterEdit = Utils.findRequiredViewAsType(source, R.id.button8, "field 'quarterEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.editText6, "field 'addressEdit'", EditText.class);
    target.disappearBank = Utils.findRequiredViewAsType(source, R.id.disappearBank, "field 'disappearBank'", LinearLayout.class);
    target.imageButtonCheck1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'imageButtonCheck1'", ImageButton.class);
    target.imageButtonCheck2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'imageButtonCheck2'", ImageButton.class);
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.relative2 = Utils.findRequiredViewAsType(source, R.id.relative2, "field 'relative2'", RelativeLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.relativeLayout3 = Utils.findRequiredViewAsType(source, R.id.relativeLayout3, "field 'relativeLayout3'", RelativeLayout.class);
    target.relativeLayout4 = Utils.findRequiredViewAsType(source, R.id.relativeLayout4, "field 'relativeLayout4'", RelativeLayout.class);
    target.relativeLayout5 = Utils.findRequiredViewAsType(source, R.id.relativeLayout5, "field 'relativeLayout5'", RelativeLayout.class);
    // The imageButton, packagePrice and packageTime groups each run 1 to 5 with ids of the same
    // suffix, matching the five relativeLayout ids, while relative has only two and the check
    // buttons use check1 and check2.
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
    // accountName, bankName, bankNumber and ibanNumber are bound from textView1 to textView4 in
    // that order, so these TextViews are located by those generic ids, not by names matching the
    // fields.
    target.accountName = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'accountName'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'bankName'", TextView.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'bankNumber'", TextView.class);
    target.ibanNumber = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'ibanNumber'", TextView.class);
    target.addAccountImage = Utils.findRequiredViewAsType(source, R.id.button9, "field 'addAccountImage'", Button.class);
    // These ids are the same names the profile binding uses for ImageViews, but here each must be
    // an EditText; the type check runs against whichever layout is passed in, so the two bindings
    // do not conflict.
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", EditText.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitter'", EditText.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", EditText.class);
    target.youtube = Utils.findRequiredViewAsType(source, R.id.youtube, "field 'youtube'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.provePassword = Utils.findRequiredViewAsType(source, R.id.provePassword, "field 'provePassword'", EditText.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
    // Unlike the profile binding, which uses signup_progress, this progressBar comes from id
    // progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.fieldRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.fieldRecyclerView1, "field 'fieldRecyclerView1'", RecyclerView.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is nulled here, the same set in the same order, so a field
    // added to one list needs adding to the other or the fragment keeps that view after unbind.
    target.mapScroll = null;
    target.addProfileImageBtn = null;
    target.addBackgroundImageBtn = null;
    target.addResumeFileBtn = null;
    target.phoneEdit = null;
    target.nameEdit = null;
    target.experinceEdit = null;
    target.whatsEdit = null;
    target.bioEdit = null;
    target.collapseImage1 = null;
    target.collapseImage2 = null;
    target.collapseImage3 = null;
    target.collapseImage4 = null;
    target.collapseImage5 = null;
    target.collapseImage6 = null;
    target.collapse1 = null;
    target.collapse2 = null;
    target.collapse3 = null;
    target.collapse4 = null;
    target.collapse5 = null;
    target.collapse6 = null;
    target.buttonSheet1 = null;
    target.buttonSheet2 = null;
    target.buttonSheet3 = null;
    target.buttonSheet4 = null;
    target.quarterEdit = null;
    target.addressEdit = null;
    target.disappearBank = null;
    target.imageButtonCheck1 = null;
    target.imageButtonCheck2 = null;
    target.relative1 = null;
    target.relative2 = null;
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
    target.addAccountImage = null;
    target.facebook = null;
    target.twitter = null;
    target.instagram = null;
    target.youtube = null;
    target.userName = null;
    target.email = null;
    target.password = null;
    target.provePassword = null;
    target.progressContainer = null;
    target.progressBar = null;
    target.fieldRecyclerView1 = null;
    target.signUpBtn = null;
  }
}
