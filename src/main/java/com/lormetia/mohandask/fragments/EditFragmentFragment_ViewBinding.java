/*
 * Connects the profile editing form's widgets to fields of an EditFragmentFragment and later
 * releases them. The constructor resolves each field from the given root view by resource id and
 * checks its class. unbind nulls every field the constructor set and clears its own reference, so
 * it cannot succeed twice. Both methods walk the same field list, so adding or removing a widget
 * means changing it in each.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class EditFragmentFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, or null once unbind has run.
     */
    private EditFragmentFragment target;

    /**
     * Call with the inflated root view of the fragment's layout. If an id is missing from it, or
     * belongs to a view of a different class, the lookup throws and the constructor stops partway,
     * leaving the fields before it already assigned.
     */
    public EditFragmentFragment_ViewBinding(EditFragmentFragment target, View source) {
        this.target = target;

        target.mapScroll = Utils.findRequiredViewAsType(source, R.id.mapScroll, "field 'mapScroll'", ScrollView.class);
        // Many fields use generic ids such as button1 or editText3, so the field name, not the id,
        // tells which widget is which. Renaming an id in the layout means changing it here too.
        target.addProfileImageBtn = Utils.findRequiredViewAsType(source, R.id.button1, "field 'addProfileImageBtn'", Button.class);
        target.addBackgroundImageBtn = Utils.findRequiredViewAsType(source, R.id.button2, "field 'addBackgroundImageBtn'", Button.class);
        // This id is bound as a TextView, not a Button. Any widget under button3 that is a
        // TextView or one of its subclasses, including Button, passes the class check.
        target.addResumeFileBtn = Utils.findRequiredViewAsType(source, R.id.button3, "field 'addResumeFileBtn'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'phoneEdit'", EditText.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'nameEdit'", EditText.class);
        target.experinceEdit = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'experinceEdit'", EditText.class);
        target.whatsEdit = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'whatsEdit'", EditText.class);
        target.bioEdit = Utils.findRequiredViewAsType(source, R.id.editText5, "field 'bioEdit'", EditText.class);
        // Image and layout fields share the numbers 1, 2, 3, 5 and 6, each taken from
        // collapseImageN and linearLayoutN ids of the same number.
        target.collapseImage1 = Utils.findRequiredViewAsType(source, R.id.collapseImage1, "field 'collapseImage1'", ImageView.class);
        target.collapseImage2 = Utils.findRequiredViewAsType(source, R.id.collapseImage2, "field 'collapseImage2'", ImageView.class);
        target.collapseImage3 = Utils.findRequiredViewAsType(source, R.id.collapseImage3, "field 'collapseImage3'", ImageView.class);
        target.collapseImage5 = Utils.findRequiredViewAsType(source, R.id.collapseImage5, "field 'collapseImage5'", ImageView.class);
        target.collapseImage6 = Utils.findRequiredViewAsType(source, R.id.collapseImage6, "field 'collapseImage6'", ImageView.class);
        target.collapse1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'collapse1'", LinearLayout.class);
        target.collapse2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'collapse2'", LinearLayout.class);
        target.collapse3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'collapse3'", LinearLayout.class);
        target.collapse5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'collapse5'", LinearLayout.class);
        target.collapse6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'collapse6'", LinearLayout.class);
        // The four sheet buttons take ids button4 to button7, continuing the generic button
        // numbering above.
        target.buttonSheet1 = Utils.findRequiredViewAsType(source, R.id.button4, "field 'buttonSheet1'", Button.class);
        target.buttonSheet2 = Utils.findRequiredViewAsType(source, R.id.button5, "field 'buttonSheet2'", Button.class);
        target.buttonSheet3 = Utils.findRequiredViewAsType(source, R.id.button6, "field 'buttonSheet3'", Button.class);
        target.buttonSheet4 = Utils.findRequiredViewAsType(source, R.id.button7, "field 'buttonSheet4'", Button.class);
        // Although its id is button8, this view is checked as an EditText, so the layout element
        // there must be an EditText or a subclass.
        target.quarterEdit = Utils.findRequiredViewAsType(source, R.id.button8, "field 'quarterEdit'", EditText.class);
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.editText6, "field 'addressEdit'", EditText.class);
        target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", EditText.class);
        target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitter'", EditText.class);
        target.instagram = Utils.findRequiredViewAsType(source, R.id.instagram, "field 'instagram'", EditText.class);
        target.youtube = Utils.findRequiredViewAsType(source, R.id.youtube, "field 'youtube'", EditText.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.provePassword = Utils.findRequiredViewAsType(source, R.id.provePassword, "field 'provePassword'", EditText.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.fieldRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.fieldRecyclerView1, "field 'fieldRecyclerView1'", RecyclerView.class);
        target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable after this.target is cleared below.
        EditFragmentFragment target = this.target;
        // Throws on a second call, because the first one left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here in the same order. A field bound above
        // but left out here would keep its view referenced by the fragment after unbind.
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
        target.collapseImage5 = null;
        target.collapseImage6 = null;
        target.collapse1 = null;
        target.collapse2 = null;
        target.collapse3 = null;
        target.collapse5 = null;
        target.collapse6 = null;
        target.buttonSheet1 = null;
        target.buttonSheet2 = null;
        target.buttonSheet3 = null;
        target.buttonSheet4 = null;
        target.quarterEdit = null;
        target.addressEdit = null;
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
