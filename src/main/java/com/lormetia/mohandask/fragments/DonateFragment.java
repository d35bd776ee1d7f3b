/*
 * Runs the donation screen. onCreateView binds the views with ButterKnife, loads the bank accounts
 * into a list and wires the date, receipt and send buttons. The picked date and the compressed
 * receipt file stay in fields until sendDonation builds a multipart request from them and the
 * three text fields; a successful reply clears both fields and the form. Every request shows an
 * overlay and blocks touches on the whole window until its callback runs. The hosting activity
 * must implement OnFragmentInteractionListener, which receives the screen title.
 */
package com.lormetia.mohandask.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.adapters.BankAccountAdapter;
import com.lormetia.mohandask.pojo.BankAccount;
import com.lormetia.mohandask.utils.MyWebService;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Donations: the bank accounts that take them, and a form with name, phone, notes, the donation
 * date and a receipt image that is sent to the donate endpoint.
 */
public class DonateFragment extends Fragment {

    /**
     * MainActivity uses this both as the fragment tag and as the back-stack entry name.
     */
    public static final String FRAGMENT_NAME = "DonateFragment";

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then; they
     * are not private because the binding assigns them directly.
     */
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.payWithPayPal)
    FrameLayout payWithPayPal;
    @BindView(R.id.myBankRecycler)
    RecyclerView myBankRecycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.datePicker)
    Button mDateView;
    @BindView(R.id.name)
    EditText mNameView;
    @BindView(R.id.phone)
    EditText mNumberView;
    @BindView(R.id.notes)
    EditText mMessageView;
    @BindView(R.id.image)
    Button receiptImage;
    @BindView(R.id.sendMessage)
    Button mSendMessage;

    /**
     * Set in onAttach and cleared in onDetach; while it is null no title is sent.
     */
    private OnFragmentInteractionListener mListener;
    private MyWebService webService;
    /**
     * Null until a date is picked, and again after a successful send; in that case the date
     * argument to donate is null.
     */
    private String donationDate;
    /**
     * Refers to donation.jpg in the cache directory once an image has been picked; every pick
     * rewrites that same file.
     */
    private File receiptFile;

    public static DonateFragment newInstance() {
        return new DonateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.donate_fragment, container, false);
        // Binding must come first, because the layout manager, the title, the loading overlay and
        // the listeners below all use bound fields.
        ButterKnife.bind(this, view);
        // Created before loadBankAccounts, which uses it straight away.
        webService = MyWebService.retrofit.create(MyWebService.class);
        myBankRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // mListener is already set here because onAttach runs before onCreateView.
        setTitle();
        loadBankAccounts();
        mDateView.setOnClickListener(v -> pickDate());
        receiptImage.setOnClickListener(v -> addReceiptImage());
        mSendMessage.setOnClickListener(v -> sendDonation());
        return view;
    }

    private void loadBankAccounts() {
        // The overlay closes in both callbacks before anything else is done.
        openLoadingDialog();
        webService.getBankAccount().enqueue(new Callback<BankAccount>() {
            @Override
            public void onResponse(@NonNull Call<BankAccount> call, @NonNull Response<BankAccount> response) {
                closeLoadDialog();
                // Null for a failed response or an empty body; null, missing or empty data all
                // show the noData text instead of a list.
                List<BankAccount> accounts = response.isSuccessful() && response.body() != null
                        ? response.body().getData() : null;
                if (accounts != null && !accounts.isEmpty()) {
                    myBankRecycler.setAdapter(new BankAccountAdapter(accounts));
                } else {
                    noData.setVisibility(View.VISIBLE);
                    // The string is read through the application context, which does not depend on
                    // the fragment still being attached when the reply arrives.
                    noData.setText(MyApplication.getAppContext().getResources().getString(R.string.noData));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankAccount> call, @NonNull Throwable t) {
                closeLoadDialog();
                // On a network or parsing failure there is only a toast and a debug log; noData is
                // not made visible on this path.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void pickDate() {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            // DatePickerDialog gives a zero-based month, hence the +1; month 0 and day 5 become
            // the parts 01 and 05 through %02d, and the year is padded to four digits. Locale.US
            // keeps the digits ASCII whatever the device language.
            donationDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            mDateView.setText(donationDate);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void sendDonation() {
        String name = mNameView.getText().toString();
        String phone = mNumberView.getText().toString();
        // Old errors are cleared first, so a field that has since been filled loses its message.
        mNameView.setError(null);
        mNumberView.setError(null);
        // The name is checked first: when both are empty, only the name field gets the error and
        // the focus.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            EditText empty = TextUtils.isEmpty(name) ? mNameView : mNumberView;
            empty.setError(getString(R.string.error_field_required));
            empty.requestFocus();
            return;
        }

        // The overlay goes up only after validation passes, so an invalid form never blocks the
        // window.
        openLoadingDialog();
        MultipartBody.Part image = null;
        if (receiptFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), receiptFile);
            image = MultipartBody.Part.createFormData("image", receiptFile.getName(), requestFile);
        }
        // Without a picked date, null is passed as the date argument.
        RequestBody date = donationDate == null ? null : RequestBody.create(MediaType.parse("text/plain"), donationDate);
        // Arguments in order: name, phone, notes, date, image. Notes are always sent, even as
        // empty text.
        webService.donate(RequestBody.create(MediaType.parse("text/plain"), name),
                RequestBody.create(MediaType.parse("text/plain"), phone),
                RequestBody.create(MediaType.parse("text/plain"), mMessageView.getText().toString()),
                date, image).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                closeLoadDialog();
                // Any 2xx reply counts as sent, whatever its body holds.
                if (response.isSuccessful()) {
                    Toast.makeText(MyApplication.getAppContext(), "تم ارسال التبرع بنجاح، شكرا لك", Toast.LENGTH_LONG).show();
                    clearForm();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // Expects a JSON error body with a message key. A body that cannot be
                            // read, is not JSON or lacks the key ends in the catch, and that
                            // exception's message is toasted instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Resets the view texts and both fields, so the next send goes out without a date or receipt
     * unless new ones are picked.
     */
    private void clearForm() {
        mNameView.setText(null);
        mNumberView.setText(null);
        mMessageView.setText(null);
        mDateView.setText(R.string.donation_date);
        receiptImage.setText("إضافة صورة الإيصال");
        donationDate = null;
        receiptFile = null;
    }

    private void addReceiptImage() {
        // The picker and the file write need the activity, so a detached fragment does nothing.
        if (getActivity() == null) return;
        // Without the storage permission the request goes through setPermission, which calls this
        // method again once the permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            setPermission();
            return;
        }
        new TedBottomPicker.Builder(getActivity())
                .setOnImageSelectedListener(uri -> {
                    try {
                        // Decodes the picked image, recompresses it as JPEG at quality 40 in
                        // memory, then writes the bytes to the cache file. receiptFile and the
                        // button text change only after the write finishes, so an IOException
                        // leaves them as they were.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        File file = new File(getActivity().getCacheDir(), "donation.jpg");
                        FileOutputStream fo = new FileOutputStream(file);
                        fo.write(stream.toByteArray());
                        fo.close();
                        receiptFile = file;
                        receiptImage.setText("تم اضافه صوره الايصال");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                })
                .setPeekHeight(1400)
                .showTitle(false)
                .setEmptySelectionText("انت لم تختار اى صوره حتى الان")
                .showCameraTile(false)
                .setCompleteButtonText("Done")
                .create()
                .show(getChildFragmentManager());
    }

    /**
     * Asks for both write and read storage. A grant re-enters addReceiptImage, and a denial ends
     * here without any image being picked.
     */
    private void setPermission() {
        TedPermission.with(getActivity())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        addReceiptImage();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                    }
                })
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Does nothing before onAttach or after onDetach, when mListener is null.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" تبرع ");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that cannot take the title fails at attach time with this RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks touches on the whole window, not only on this fragment, until
     * closeLoadDialog clears it. The getActivity check skips everything once the fragment is
     * detached.
     */
    private void openLoadingDialog() {
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every callback path above calls this exactly once per openLoadingDialog; a path that skipped
     * it would leave the window untouchable.
     */
    private void closeLoadDialog() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }
}
