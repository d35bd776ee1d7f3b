/*
 * Shows an engineer's current subscription and lets them buy or renew one. onCreateView binds the
 * views, reads the stored token and starts two requests: one fetches the profile into
 * engineerData, and one fills up to five package rows from the server list kept in packagesList.
 * Taps on package rows and payment options store the chosen package id and payment code, and the
 * receipt button picks an image and writes it to a file. Sending posts these, with the profile's
 * field ids, through editProfile, then reloads the profile and returns to the used-package tab.
 * The profile and edit requests each show a touch-blocking progress overlay while they run.
 */
package com.lormetia.mohandask.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.EditProfile;
import com.lormetia.mohandask.pojo.EngineerData;
import com.lormetia.mohandask.pojo.Field;
import com.lormetia.mohandask.pojo.OnlyEngineerData;
import com.lormetia.mohandask.pojo.Package;
import com.lormetia.mohandask.utils.MyWebService;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach enforces. Every
 * view below is bound from the package_show layout on each onCreateView.
 */
public class PaymentAndPackage extends Fragment {
   @BindView(R.id.scrollView1) ScrollView show1;
   @BindView(R.id.relative2) RelativeLayout relative1;
   @BindView(R.id.relative3) RelativeLayout relative2;
   @BindView(R.id.usedPackage) TextView usedPackage;
   @BindView(R.id.renewPackage) TextView renewPackage;
   @BindView(R.id.show2) LinearLayout show2;
   @BindView(R.id.relativeLayout1) RelativeLayout relativeLayout1;
   @BindView(R.id.relativeLayout2) RelativeLayout relativeLayout2;
   @BindView(R.id.relativeLayout3) RelativeLayout relativeLayout3;
   @BindView(R.id.relativeLayout4) RelativeLayout relativeLayout4;
   @BindView(R.id.relativeLayout5) RelativeLayout relativeLayout5;
   @BindView(R.id.imageButton1) ImageButton imageButton1;
   @BindView(R.id.imageButton2) ImageButton imageButton2;
   @BindView(R.id.imageButton3) ImageButton imageButton3;
   @BindView(R.id.imageButton4) ImageButton imageButton4;
   @BindView(R.id.imageButton5) ImageButton imageButton5;
   /**
    * check2 is the first payment option, paired with relative1, and sets payment code "2". check3
    * is the second option, paired with relative2, and sets code "1".
    */
   @BindView(R.id.check2) ImageButton imageButtonCheck1;
   @BindView(R.id.check3) ImageButton imageButtonCheck2;
   /**
    * The bank details are shown only while the second payment option (code "1") is chosen and
    * hidden for the first.
    */
   @BindView(R.id.disappearBank) LinearLayout disappearBank;
   @BindView(R.id.textView1) TextView accountName;
   @BindView(R.id.textView2) TextView bankName;
   @BindView(R.id.textView3) TextView bankNumber;
   @BindView(R.id.textView4) TextView ibanNumber;
   @BindView(R.id.sendPackage) Button sendPackage;
   @BindView(R.id.button1) Button addBankImage;
   @BindView(R.id.packageTime1) TextView packageTime1;
   @BindView(R.id.packageTime2) TextView packageTime2;
   @BindView(R.id.packageTime3) TextView packageTime3;
   @BindView(R.id.packageTime4) TextView packageTime4;
   @BindView(R.id.packageTime5) TextView packageTime5;
   @BindView(R.id.packagePrice1) TextView packagePrice1;
   @BindView(R.id.packagePrice2) TextView packagePrice2;
   @BindView(R.id.packagePrice3) TextView packagePrice3;
   @BindView(R.id.packagePrice4) TextView packagePrice4;
   @BindView(R.id.packagePrice5) TextView packagePrice5;
   @BindView(R.id.textView6) TextView payType;
   @BindView(R.id.textView5) TextView renewDate;
   @BindView(R.id.textView7) TextView setPackageTime;
   @BindView(R.id.textView8) TextView setPackagePrice;
   @BindView(R.id.textView9) TextView packageTime;
   @BindView(R.id.textView10) TextView startDate;
   /**
    * These two views form the overlay that openLoadingDialog shows and closeLoadDialog hides.
    */
   @BindView(R.id.progressContainer) LinearLayout progressContainer;
   @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * Receipt image written by the picker in addProfileImage. It stays null until an image is
     * picked, and while it is null uploadData sends no receipt part.
     */
    private File bankImageFile;
    public static final String FRAGMENT_NAME = "PaymentAndPackage";
    private OnFragmentInteractionListener mListener;
    private View mView;
    private MyWebService webService;
    /**
     * Authorization header value: "Bearer " followed by the token saved under user_server_token in
     * the User_Data preferences. It is read again on each onCreateView.
     */
    private String sendToken;
    /**
     * Profile from the last successful profile call; uploadData reads its field ids from here.
     */
    private EngineerData engineerData;
    /**
     * Packages in server order. Index i matches row i+1, so a tap on row 3 stores the id of
     * packagesList.get(2).
     */
    private List<Package> packagesList;
    /**
     * The chosen package and payment of this screen; both stay null until the user taps a row or
     * payment option.
     */
    private String packageString;
    private String paymentString;


    public PaymentAndPackage() {
    }

    public static PaymentAndPackage newInstance() {
        return new PaymentAndPackage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            // The inflated view is kept in mView, so a later onCreateView returns the same
            // hierarchy. ButterKnife binding, the web service and every listener are still set up
            // again on each call.
            mView = inflater.inflate(R.layout.package_show, container, false);
        }
        ButterKnife.bind(this, mView);
        // Builds the Retrofit client for MyWebService from the shared retrofit instance. It is
        // used by all three requests on this screen.
        webService = MyWebService.retrofit.create(MyWebService.class);
        SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        sendToken = "Bearer " + prefs.getString("user_server_token", "");
        setTitle();
        addButtonOnClick();
        // LoadData and getPackageAndPayment both run on every view creation; their callbacks can
        // finish in either order, and engineerData stays null until the profile arrives.
        LoadData();
        getPackageAndPayment();
        // The two tab labels swap colours and panels. Used-package shows show1, the current
        // subscription. Renew shows show2 together with the send button.
        usedPackage.setOnClickListener(view -> usedPackageClicked());
        renewPackage.setOnClickListener(view -> {
        renewPackage.setTextColor(Color.BLUE);
        usedPackage.setTextColor(Color.BLACK);
        show2.setVisibility(View.VISIBLE);
        sendPackage.setVisibility(View.VISIBLE);
        show1.setVisibility(View.GONE);
        });
        sendPackage.setOnClickListener(view -> uploadData());
        addBankImage.setOnClickListener(view -> addProfileImage());
        return mView;
    }

    private void usedPackageClicked() {
        usedPackage.setTextColor(Color.BLUE);
        renewPackage.setTextColor(Color.BLACK);
        show1.setVisibility(View.VISIBLE);
        show2.setVisibility(View.GONE);
        sendPackage.setVisibility(View.GONE);
    }

    private void addButtonOnClick() {
        // Each row and its radio button pass the same zero-based index and button, so tapping
        // either one selects the same package.
        relativeLayout1.setOnClickListener(view -> packageTimeChecked(0,imageButton1));
        relativeLayout2.setOnClickListener(view -> packageTimeChecked(1,imageButton2));
        relativeLayout3.setOnClickListener(view -> packageTimeChecked(2,imageButton3));
        relativeLayout4.setOnClickListener(view -> packageTimeChecked(3,imageButton4));
        relativeLayout5.setOnClickListener(view -> packageTimeChecked(4,imageButton5));
        
        imageButton1.setOnClickListener(view -> packageTimeChecked(0,imageButton1));
        imageButton2.setOnClickListener(view -> packageTimeChecked(1,imageButton2));
        imageButton3.setOnClickListener(view -> packageTimeChecked(2,imageButton3));
        imageButton4.setOnClickListener(view -> packageTimeChecked(3,imageButton4));
        imageButton5.setOnClickListener(view -> packageTimeChecked(4,imageButton5));
        
        // As with the package rows, tapping a payment row or its radio button has the same effect.
        relative2.setOnClickListener(view -> imageButtonCheck2Clicked());
        imageButtonCheck2.setOnClickListener(view -> imageButtonCheck2Clicked());
        
        relative1.setOnClickListener(view -> imageButtonCheck1Clicked());
        imageButtonCheck1.setOnClickListener(view -> imageButtonCheck1Clicked());
        
    }

    /**
     * Clears all five radios, then stores the id of the package at position as text and marks the
     * tapped radio active. For example, position 2 with three loaded packages stores
     * packagesList.get(2).getId(). If the list hasn't arrived or is shorter than position + 1,
     * packageString keeps its earlier value, and only the radio changes.
     */
    private void packageTimeChecked(int position, ImageButton imageButton) {
        setCheckedFalse();
        if (packagesList != null && packagesList.size() > position) {
            packageString = packagesList.get(position).getId() + "";
        }
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
    }

    /**
     * First payment option: hides the bank details, swaps the two radio icons and records payment
     * code "2".
     */
    private void imageButtonCheck1Clicked() {
        disappearBank.setVisibility(View.GONE);
        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "2";
    }

    /**
     * Second payment option: shows the bank details, swaps the radio icons the other way and
     * records payment code "1".
     */
    private void imageButtonCheck2Clicked() {
        disappearBank.setVisibility(View.VISIBLE);
        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "1";
    }

    /**
     * Resets the five package radios to the inactive icon. It runs before each new package choice,
     * so only one row looks selected at a time.
     */
    private void setCheckedFalse() {
        imageButton1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton3.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton4.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton5.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
    }

    /**
     * Sends the renewal as a multipart editProfile request. Its parts are the profile's field ids
     * as a bracketed list, plus the chosen package id, payment code and receipt image. The overlay
     * is opened first and closed on every branch that reaches closeLoadDialog.
     */
    private void uploadData() {
        openLoadingDialog();
        StringBuilder fieldStringBuilder = new StringBuilder();
        //add the fields
        if (engineerData != null && engineerData.getFields() != null) {
            fieldStringBuilder.append('[');
            // Each field id is followed by a comma. For ids 3 and 7 the builder holds "[3,7,"
            // until the trailing comma is removed below.
            for (Field field : engineerData.getFields()
                    ) {
                fieldStringBuilder.append(field.getId());
                fieldStringBuilder.append(',');
            }
            // Drops the trailing comma after the last id, so fields [3, 7] become the text
            // "[3,7]". With no fields there is no comma, and the text is "[]".
            if (fieldStringBuilder.charAt(fieldStringBuilder.length() - 1) == ',')
                fieldStringBuilder.deleteCharAt(fieldStringBuilder.length() - 1);
            fieldStringBuilder.append(']');
        }
        // A choice not made yet is left out of the request, as Retrofit drops null parts.
        RequestBody packageId = packageString == null ? null : RequestBody.create(MediaType.parse("text/plain"),
                packageString);
        RequestBody paymentId = paymentString == null ? null : RequestBody.create(MediaType.parse("text/plain"),
                paymentString);
        // The receipt goes out as a form part named "receipt", carrying the file's own name and an
        // image content type.
        MultipartBody.Part receipt = null;
        if (bankImageFile != null) {
            receipt = MultipartBody.Part.createFormData("receipt", bankImageFile.getName(),
                    RequestBody.create(MediaType.parse("image/*"), bankImageFile));
        }
        // The fields part is built whether or not the profile has loaded, so this request always
        // carries it.
        RequestBody fields = RequestBody.create(MediaType.parse("text/plain"),
                fieldStringBuilder.toString());

        // The token goes first, and only fields, packageId, paymentId and receipt carry values.
        // Every other editProfile argument is passed as null.
        webService.editProfile(sendToken, null, null,
                null, null, null,
                null, null, null, null,
                fields, null, null, null,
                null, null, null, null, null, null,
                null, null, null, packageId, paymentId, receipt).enqueue(new Callback<EditProfile>() {
            @Override
            public void onResponse(Call<EditProfile> call, Response<EditProfile> response) {
                if (response.isSuccessful()) {
                    // getData() on the reply works as the server's success flag. When it is true,
                    // the profile is fetched again so engineerData reflects the new package, and
                    // the screen switches to the used-package tab.
                    if (response.body() != null && response.body().getData()) {
                        LoadData();
                        usedPackageClicked();
                        closeLoadDialog();
                    } else {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(),
                                "حدث خطآ أثناء تعديل البيانات  ", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // For a non-2xx reply, the error body is read as JSON and its message field is
                    // shown. A body that can't be read this way ends in the catch, which shows the
                    // exception text instead.
                    try {
                        if (response.errorBody() != null) {
                            closeLoadDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(),
                                    jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(),
                                e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EditProfile> call, Throwable t) {
                // Network or conversion failure: the overlay is closed, a retry message is shown,
                // and the cause is logged under the Retrofit tag.
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(),
                        "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Fetches the engineer's profile and keeps it in engineerData for the next upload; a failed or
     * empty response leaves the earlier engineerData untouched.
     */
    private void LoadData() {
        openLoadingDialog();
        // The profile request sends only the bearer token.
        Call<OnlyEngineerData> call = webService.profile(sendToken);
        sendRequestProfile(call);
    }

    private void sendRequestProfile(Call<OnlyEngineerData> call) {
        call.enqueue(new Callback<OnlyEngineerData>() {
            @Override
            public void onResponse(Call<OnlyEngineerData> call, Response<OnlyEngineerData> response) {
                // A successful reply closes the overlay whether or not it held data.
                if (response.isSuccessful()) {
                    OnlyEngineerData onlyEngineerData = response.body();
                    if (onlyEngineerData != null && onlyEngineerData.getData() != null) {
                        setData(onlyEngineerData.getData());
                    }
                    closeLoadDialog();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            closeLoadDialog();
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(),
                                    jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(),
                                e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlyEngineerData> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(),
                        "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Only stores the profile; nothing on screen is redrawn from it here.
     */
    private void setData(EngineerData engineerData) {
        this.engineerData = engineerData;
    }

    private void getPackageAndPayment() {
        // This request opens no overlay, and onFailure ignores errors. After a failure the rows
        // stay as the layout defines them, and packagesList keeps its previous value.
        webService.getPackages().enqueue(new Callback<Package>() {
            @Override
            public void onResponse(Call<Package> call, Response<Package> response) {
                if (response.isSuccessful() && response.body() != null) {
                    packagesList = response.body().getData();
                    if (packagesList != null && packagesList.size() > 0) {
                        // Row 1 gets text only. Rows 2 to 5 are also made visible, but only when a
                        // package exists for them. Packages beyond the fifth match no case and get
                        // no row.
                        for (int i=0;i<packagesList.size();i++) {
                            switch (i) {
                                case 0:
                                    packagePrice1.setText(packagesList.get(0).getCost());
                                    // Duration text is parsed as a float and truncated toward
                                    // zero, so "30.0" shows 30 and "1.5" shows 1. Cost text is
                                    // shown exactly as received.
                                    packageTime1.setText(((int)Float.parseFloat(packagesList.get(0).getDuration()))+"");
                                    break;
                                case 1:
                                    packagePrice2.setText(packagesList.get(1).getCost());
                                    packageTime2.setText(((int)Float.parseFloat(packagesList.get(1).getDuration()))+"");
                                    relativeLayout2.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    packagePrice3.setText(packagesList.get(2).getCost());
                                    packageTime3.setText(((int)Float.parseFloat(packagesList.get(2).getDuration()))+"");
                                    relativeLayout3.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    packagePrice4.setText(packagesList.get(3).getCost());
                                    packageTime4.setText(((int)Float.parseFloat(packagesList.get(3).getDuration()))+"");
                                    relativeLayout4.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    packagePrice5.setText(packagesList.get(4).getCost());
                                    packageTime5.setText(((int)Float.parseFloat(packagesList.get(4).getDuration()))+"");
                                    relativeLayout5.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Package> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the image picker once write access to storage is granted; otherwise it asks for
     * permission first. Nothing happens while the fragment is detached from its activity.
     */
    private void addProfileImage() {
        if(getActivity()!=null){
        // Without WRITE_EXTERNAL_STORAGE, control goes to setPermission. Its grant callback calls
        // this method again, which then passes this check and shows the picker.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            setPermission();
        } else {
            TedBottomPicker bottomSheetPickerLink = new TedBottomPicker.Builder(getActivity())
                    .setOnImageSelectedListener(uri -> {
                        Bitmap bitmap = null;
                        try {
                            // The picked URI is decoded into a full bitmap through the content
                            // resolver before being recompressed.
                            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The image is compressed as JPEG at quality 40 in memory, then
                            // written to test.jpg at the external storage root. Each pick
                            // overwrites that same file, and bankImageFile points at it.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                            bankImageFile = new File(Environment.getExternalStorageDirectory()
                                    + File.separator + "test.jpg");
                            bankImageFile.createNewFile();
                            addBankImage.setText("تم اضافه صوره الايصال");
                            FileOutputStream fo = new FileOutputStream(bankImageFile);
                            fo.write(stream.toByteArray());
                            fo.close();

                        } catch (IOException e) {
                            // On an IOException the trace is printed, and bankImageFile and the
                            // button label keep whatever was set before the failure.
                            e.printStackTrace();
                        }
                    })
                    .setPeekHeight(1400)
                    .showTitle(false)
                    .setEmptySelectionText("انت لم تختار اى صوره حتى الان")
                    .showCameraTile(false)
                    .setCompleteButtonText("Done")
                    .create();
            // The picker is shown as a bottom sheet through the child fragment manager, with the
            // camera tile and title hidden.
            bottomSheetPickerLink.show(getChildFragmentManager());
        }
    }}

    /**
     * Requests write and read storage access through TedPermission. On a grant it returns to
     * addProfileImage. A denial runs nothing here, and the library shows its denied message.
     */
    private void setPermission() {
        if(getActivity()!=null){
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                addProfileImage();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }

        };
        TedPermission.with(getActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }}

    /**
     * Sends the screen title to the host activity. It relies on onAttach having stored the
     * listener, which happens before onCreateView calls it.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" باقات الاشتراك ");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener fails at attach time with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener after detach makes a later setTitle do nothing instead of calling
        // into the old activity.
        mListener = null;
    }

    /**
     * Besides showing the bar, FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches
     * until closeLoadDialog clears it. Any path that opens the overlay therefore has to reach a
     * close.
     */
    private void openLoadingDialog() {
        if(getActivity()!=null){
        progressContainer.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }}

    /**
     * Clears the touch block and hides the overlay. The activity check keeps late callbacks from
     * touching a window after the fragment is detached.
     */
    private void closeLoadDialog() {
        if(getActivity()!=null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }
}
