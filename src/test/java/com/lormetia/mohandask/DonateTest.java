/*
 * Drives the main activity's donation screen against the test API server. It checks that the bank
 * accounts the server lists are shown, that a form filled with a date and a receipt image is
 * posted with every value, and that a form without a name is not posted.
 */
package com.lormetia.mohandask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.fragments.DonateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DonateTest extends AppTestCase {

    private MainActivity activity;

    /**
     * Opens the main screen and the donation item, then waits until the server has seen the bank
     * account request. The answer can still be on its way, so callers wait for whatever it fills.
     */
    private void openDonate() {
        activity = Robolectric.setupActivity(MainActivity.class);
        clickMenu(activity, R.id.menuDonate);
        idleUntil(() -> api.requests().contains("GET /api/bankAccount"));
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void theServersBankAccountsShow() {
        openDonate();
        RecyclerView banks = activity.findViewById(R.id.myBankRecycler);
        // The adapter is set only when the bank answer arrives, which can be after the request the
        // helper waited for.
        idleUntil(() -> banks.getAdapter() != null);

        assertEquals(2, banks.getAdapter().getItemCount());
        assertEquals("مصرف الراجحي", text(row(banks, 1), R.id.bankName));
        assertEquals("SA4480000009876543210", text(row(banks, 1), R.id.iban));
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
        assertEquals(" تبرع ", activity.getTitle().toString());
    }

    @Test
    public void aDonationWithADateAndAReceiptReachesTheServer() throws Exception {
        grantStorage();
        // Storage access and the picture must be in place before the form opens its image picker,
        // which lists the files in the Pictures folder.
        pictures("receipt.png");
        openDonate();
        type(R.id.name, "منى");
        type(R.id.phone, "0551112222");
        type(R.id.notes, "لدعم التطبيق");

        activity.findViewById(R.id.datePicker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is the twelfth month. The field then shows the
        // date as year-month-day, with a two-digit month and day.
        dialog.updateDate(2026, 11, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertEquals("2026-12-01", text(activity.findViewById(R.id.container), R.id.datePicker));

        activity.findViewById(R.id.image).performClick();
        idleUntil(() -> true);
        DonateFragment donate = (DonateFragment) activity.getSupportFragmentManager().findFragmentByTag(DonateFragment.FRAGMENT_NAME);
        clickText(donate.getChildFragmentManager().findFragmentByTag("TedBottomPicker").getView(), "receipt.png");
        assertEquals("تم اضافه صوره الايصال", text(activity.findViewById(R.id.container), R.id.image));

        activity.findViewById(R.id.sendMessage).performClick();
        // The server's record alone is not enough. Waiting also for the name field to empty shows
        // that the screen has handled the success answer.
        idleUntil(() -> api.donations().size() == 1 && text(activity.findViewById(R.id.container), R.id.name).isEmpty());
        JsonObject donation = api.donations().get(0).getAsJsonObject();
        assertEquals("منى", donation.get("name").getAsString());
        assertEquals("0551112222", donation.get("phone").getAsString());
        assertEquals("لدعم التطبيق", donation.get("notes").getAsString());
        assertEquals("2026-12-01", donation.get("donation_date").getAsString());
        // The image value names an upload the server kept, so it must resolve to a stored upload.
        assertNotNull(api.upload(donation.get("image").getAsString()));
    }

    @Test
    public void anEmptyNameSendsNothing() {
        openDonate();
        type(R.id.phone, "0551112222");
        activity.findViewById(R.id.sendMessage).performClick();
        idleUntil(() -> true);

        assertNotNull(((EditText) activity.findViewById(R.id.name)).getError());
        assertFalse(api.requests().contains("POST /api/donate"));
    }
}
