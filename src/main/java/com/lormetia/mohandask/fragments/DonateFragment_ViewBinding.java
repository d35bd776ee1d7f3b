/*
 * Connects the donation screen's widgets to fields of a DonateFragment and later releases them.
 * The constructor finds each field's view by resource id inside the given root view and assigns
 * it. unbind sets each of those fields back to null and can succeed only once per binding object.
 */
package com.lormetia.mohandask.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetia.mohandask.R;

public class DonateFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, or null once unbind has run.
     */
    private DonateFragment target;

    /**
     * The source view must contain every id below. Each lookup throws if its view is absent or not
     * of the stated class, which aborts the binding partway through. The quoted field name only
     * feeds that error message.
     */
    public DonateFragment_ViewBinding(DonateFragment target, View source) {
        this.target = target;

        target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
        target.payWithPayPal = Utils.findRequiredViewAsType(source, R.id.payWithPayPal, "field 'payWithPayPal'", FrameLayout.class);
        target.myBankRecycler = Utils.findRequiredViewAsType(source, R.id.myBankRecycler, "field 'myBankRecycler'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'mDateView'", Button.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", EditText.class);
        target.mNumberView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mNumberView'", EditText.class);
        target.mMessageView = Utils.findRequiredViewAsType(source, R.id.notes, "field 'mMessageView'", EditText.class);
        target.receiptImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'receiptImage'", Button.class);
        target.mSendMessage = Utils.findRequiredViewAsType(source, R.id.sendMessage, "field 'mSendMessage'", Button.class);
    }

    @Override
    public void unbind() {
        DonateFragment target = this.target;
        // A second call finds null here and fails instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's fields read null, so its code must not use them after
        // unbinding.
        target.noData = null;
        target.payWithPayPal = null;
        target.myBankRecycler = null;
        target.progressBar = null;
        target.progressContainer = null;
        target.mDateView = null;
        target.mNameView = null;
        target.mNumberView = null;
        target.mMessageView = null;
        target.receiptImage = null;
        target.mSendMessage = null;
    }
}
