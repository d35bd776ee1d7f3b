/*
 * Loads the category, field and country lists and the signed-in engineer's profile in parallel,
 * and keeps a loading overlay up until every answer is in. The profile fills the form and starts a
 * city-list request for its country. Each list is bound to a button as a popup whose picks store
 * ids as strings in fields; a child map fragment reports taps into latitude and longitude, and
 * picked images are compressed into cache files. editMethod checks the form and sends all of this
 * state as one multipart request.
 */
package com.lormetia.mohandask.fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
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
import com.lormetia.mohandask.adapters.FieldTextViewAdapter;
import com.lormetia.mohandask.pojo.EditProfile;
import com.lormetia.mohandask.pojo.EngineerData;
import com.lormetia.mohandask.pojo.Field;
import com.lormetia.mohandask.pojo.Item;
import com.lormetia.mohandask.pojo.OnlyEngineerData;
import com.lormetia.mohandask.utils.MyWebService;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the signed-in engineer's profile: the sign-up form without its package and payment
 * section, filled from me. The password is sent only when one is typed.
 */
public class EditFragmentFragment extends Fragment implements MapFragment.LocationClicked {

    public final static String FRAGMENT_NAME = "EditFragmentFragment";

    public static EditFragmentFragment newInstance() {
        return new EditFragmentFragment();
    }

    /**
     * The map's touch callback tells this scroll view to stop intercepting the gesture, so
     * dragging on the map pans the map instead of scrolling the form.
     */
    @BindView(R.id.mapScroll)
    ScrollView mapScroll;
    @BindView(R.id.button1)
    Button addProfileImageBtn;
    @BindView(R.id.button2)
    Button addBackgroundImageBtn;
    @BindView(R.id.button3)
    TextView addResumeFileBtn;
    @BindView(R.id.button4)
    Button buttonSheet1;
    @BindView(R.id.button5)
    Button buttonSheet2;
    @BindView(R.id.button6)
    Button buttonSheet3;
    @BindView(R.id.button7)
    Button buttonSheet4;
    @BindView(R.id.signUpBtn)
    Button signUpBtn;
    @BindView(R.id.linearLayout1)
    LinearLayout collapse1;
    @BindView(R.id.linearLayout2)
    LinearLayout collapse2;
    @BindView(R.id.linearLayout3)
    LinearLayout collapse3;
    @BindView(R.id.linearLayout5)
    LinearLayout collapse5;
    @BindView(R.id.linearLayout6)
    LinearLayout collapse6;
    @BindView(R.id.collapseImage1)
    ImageView collapseImage1;
    @BindView(R.id.collapseImage2)
    ImageView collapseImage2;
    @BindView(R.id.collapseImage3)
    ImageView collapseImage3;
    @BindView(R.id.collapseImage5)
    ImageView collapseImage5;
    @BindView(R.id.collapseImage6)
    ImageView collapseImage6;
    @BindView(R.id.editText1)
    EditText nameEdit;
    @BindView(R.id.editText2)
    EditText experinceEdit;
    @BindView(R.id.editText3)
    EditText phoneEdit;
    @BindView(R.id.editText4)
    EditText whatsEdit;
    @BindView(R.id.editText5)
    EditText bioEdit;
    @BindView(R.id.button8)
    EditText quarterEdit;
    @BindView(R.id.editText6)
    EditText addressEdit;
    @BindView(R.id.twitter)
    EditText twitter;
    @BindView(R.id.facebook)
    EditText facebook;
    @BindView(R.id.instagram)
    EditText instagram;
    @BindView(R.id.youtube)
    EditText youtube;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.provePassword)
    EditText provePassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.fieldRecyclerView1)
    RecyclerView fieldRecyclerView1;

    /**
     * Holds the picked fields as chips; getfieldTextList supplies the text sent as the fields
     * part.
     */
    private FieldTextViewAdapter fieldTextViewAdapter;
    /**
     * Replaced by each cities answer and emptied by countryPicked; the city popup iterates this
     * same list object.
     */
    private List<Item> cityList = new ArrayList<>();
    /**
     * Each stays null until an image of that type is picked, and a null file gives a null part in
     * editMethod.
     */
    private File profileImageFile;
    private File backgroundImageFile;
    private File resumeFile;
    /**
     * Ids kept as strings; null means nothing was chosen or the clearing entry was picked.
     */
    private String categoryString, countryString, cityString;
    /**
     * Set only by a map tap; editMethod sends a location only when both are set.
     */
    private String latitude, longitude;
    private String sendToken;
    // The lists and the profile that loadContent asks for, and the profile's cities, that have not
    // answered yet.
    private int pendingLoads;
    /**
     * The last field that failed validation in editMethod, which gets the focus.
     */
    private View focusView;

    private MyWebService webService;
    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_profile, container, false);
        ButterKnife.bind(this, rootView);

        webService = MyWebService.retrofit.create(MyWebService.class);
        SharedPreferences userData = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        // The stored token with a "Bearer " prefix, passed to every authorised call.
        sendToken = "Bearer " + userData.getString("user_server_token", "");

        // reverseLayout is true, so the chips are laid out from the end side of the horizontal
        // row.
        fieldRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        fieldTextViewAdapter = new FieldTextViewAdapter();
        fieldRecyclerView1.setAdapter(fieldTextViewAdapter);

        // onAttach runs before onCreateView, so mListener is already set here when the host
        // implements the interface.
        setTitle();
        addButtonOnClick();
        // Must run after the adapter is created, because setProfileData adds the profile's fields
        // to it.
        loadContent();
        signUpBtn.setOnClickListener(view -> editMethod());

        if (getActivity() != null) {
            MapFragment mapFragment = MapFragment.newInstance(this);
            // The map goes into mapContainer inside this layout through the activity's fragment
            // manager; commit is asynchronous, so the touch listener below is set before the map
            // can be touched.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.mapContainer, mapFragment, "MapFragment").commit();
            mapFragment.setListener(() -> mapScroll.requestDisallowInterceptTouchEvent(true));
        }
        return rootView;
    }

    /**
     * Toggles a section between shown and hidden and swaps its icon to plus when hidden or minus
     * when shown.
     */
    private void collapseView(ImageView imageView, LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.GONE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.plus_zoom));
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.minus_zoom));
        }
    }

    private void addButtonOnClick() {
        collapseImage1.setOnClickListener(view -> collapseView(collapseImage1, collapse1));
        collapseImage2.setOnClickListener(view -> collapseView(collapseImage2, collapse2));
        collapseImage3.setOnClickListener(view -> collapseView(collapseImage3, collapse3));
        collapseImage5.setOnClickListener(view -> collapseView(collapseImage5, collapse5));
        collapseImage6.setOnClickListener(view -> collapseView(collapseImage6, collapse6));

        addProfileImageBtn.setOnClickListener(view -> addProfileImage("profile"));
        addBackgroundImageBtn.setOnClickListener(view -> addProfileImage("background"));
        // The resume also goes through the image picker and is saved as a JPEG.
        addResumeFileBtn.setOnClickListener(view -> addProfileImage("resume"));
    }

    private void loadContent() {
        openLoadingDialog();
        // Three lists plus the profile. Trace: the lists answer (4 to 1), then the profile has a
        // country, so setProfileData raises the count to 2 before the profile's own decrement
        // brings it to 1, and the cities answer closes the overlay at 0.
        pendingLoads = 4;
        sendRequestcall(webService.getCategories(), 0);
        sendRequestcall(webService.getFields(), 1);
        sendRequestcall(webService.getCountries(), 2);

        webService.profile(sendToken).enqueue(new Callback<OnlyEngineerData>() {
            @Override
            public void onResponse(@NonNull Call<OnlyEngineerData> call, @NonNull Response<OnlyEngineerData> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    setProfileData(response.body().getData());
                } else if (response.code() == 401) {
                    MyApplication.logout();
                }
                // Counts down on every answer, successful or not, so a failed profile load cannot
                // leave the overlay up.
                if (--pendingLoads <= 0) closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<OnlyEngineerData> call, @NonNull Throwable t) {
                if (--pendingLoads <= 0) closeLoadDialog();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void setProfileData(EngineerData data) {
        nameEdit.setText(data.getName());
        experinceEdit.setText(data.getExperience());
        phoneEdit.setText(data.getPhone());
        whatsEdit.setText(data.getWhatsapp());
        bioEdit.setText(data.getBio());
        quarterEdit.setText(data.getArea());
        facebook.setText(data.getFacebook());
        twitter.setText(data.getTwitter());
        instagram.setText(data.getInstagram());
        youtube.setText(data.getYoutube());
        userName.setText(data.getUsername());
        email.setText(data.getEmail());
        if (data.getCategory() != null) {
            buttonSheet1.setText(data.getCategory().getName());
            // Ids are appended to "" to turn them into strings; for example, 7 becomes "7".
            categoryString = data.getCategory().getId() + "";
        }
        if (data.getCountry() != null) {
            buttonSheet3.setText(data.getCountry().getName());
            countryString = data.getCountry().getId() + "";
            // Raised before the cities request so the overlay waits for it too.
            pendingLoads++;
            sendRequestcall(webService.getCities(countryString), 3);
        }
        if (data.getCity() != null) {
            buttonSheet4.setText(data.getCity().getName());
            cityString = data.getCity().getId() + "";
        }
        if (data.getFields() != null) {
            for (Field field : data.getFields()) {
                // Each field of the profile becomes a chip, as if it had been picked from the
                // popup.
                fieldTextViewAdapter.setfieldTextList(new Item(field.getId(), field.getName()));
            }
        }
    }

    /**
     * switchItem chooses the target: 0 category, 1 fields, 2 country, 3 cities.
     */
    private void sendRequestcall(Call<Item> call, int switchItem) {
        call.enqueue(new Callback<Item>() {
            @Override
            public void onResponse(@NonNull Call<Item> call, @NonNull Response<Item> response) {
                Item item = response.body();
                if (response.isSuccessful() && item != null && item.getData() != null) {
                    List<Item> list = item.getData();
                    switch (switchItem) {
                        case 0:
                            // Appends an entry with a null id; picking it sets categoryString to
                            // null.
                            list.add(new Item(null, "مسح الاختيار"));
                            setPopup(buttonSheet1, list, picked -> categoryString = picked.getId() == null ? null : picked.getId() + "");
                            break;
                        case 1:
                            // Fields get no clearing entry, and each pick appends another chip
                            // rather than replacing a value.
                            setPopup(buttonSheet2, list, picked -> fieldTextViewAdapter.setfieldTextList(picked));
                            break;
                        case 2:
                            list.add(new Item(null, "مسح الاختيار"));
                            setPopup(buttonSheet3, list, picked -> countryPicked(picked));
                            break;
                        case 3:
                            list.add(new Item(null, "مسح الاختيار"));
                            // Kept so that countryPicked can empty this same list when the country
                            // changes.
                            cityList = list;
                            setPopup(buttonSheet4, cityList, picked -> cityString = picked.getId() == null ? null : picked.getId() + "");
                            break;
                    }
                }
                // Runs after both successful and unsuccessful responses, so a bad answer still
                // counts as done.
                if (--pendingLoads <= 0) closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<Item> call, @NonNull Throwable t) {
                if (--pendingLoads <= 0) closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private interface OnItemPicked {
        void picked(Item item);
    }

    /**
     * Lists the items by name in a popup on the button; the picked one's name goes on the button,
     * except for fields, which show as chips instead.
     */
    private void setPopup(Button button, List<Item> list, OnItemPicked onItemPicked) {
        button.setOnClickListener(v -> {
            // The menu is rebuilt from the list on every click, so changes to the list's contents
            // show the next time it opens.
            PopupMenu popup = new PopupMenu(getContext(), v);
            for (Item item : list)
                popup.getMenu().add(item.getName());
            popup.show();
            popup.setOnMenuItemClickListener(menuItem -> {
                for (Item item : list) {
                    // Items are matched by name, so every item whose name equals the chosen title
                    // is passed on, one call for each duplicate.
                    if (item.getName().equals(menuItem.getTitle())) {
                        if (button != buttonSheet2) button.setText(menuItem.getTitle());
                        onItemPicked.picked(item);
                    }
                }
                return true;
            });
        });
    }

    private void countryPicked(Item country) {
        buttonSheet4.setText(null);
        cityString = null;
        // The open city popup holds this same list, so it shows nothing until the new cities
        // answer binds a fresh list.
        cityList.clear();
        if (country.getId() != null) {
            countryString = country.getId() + "";
            // This request is not counted in pendingLoads.
            sendRequestcall(webService.getCities(countryString), 3);
        } else {
            countryString = null;
        }
    }

    private RequestBody text(String value) {
        // A null value stays null, so unset choices reach editProfile as null parts.
        return value == null ? null : RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private MultipartBody.Part imagePart(String name, File file) {
        if (file == null) return null;
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    private void editMethod() {
        String passwordString = password.getText().toString();
        nameEdit.setError(null);
        email.setError(null);
        userName.setError(null);
        provePassword.setError(null);

        boolean cancel = false;
        focusView = null;
        // Each failing check overwrites focusView, so the focus goes to the last failure; for
        // example, with the name and email both empty, email gets the focus.
        if (TextUtils.isEmpty(nameEdit.getText()))
            cancel = checkEmpty(nameEdit);
        if (TextUtils.isEmpty(userName.getText()))
            cancel = checkEmpty(userName);
        if (TextUtils.isEmpty(email.getText()))
            cancel = checkEmpty(email);
        // The confirmation is checked only when a password was typed; an empty password means the
        // current one is kept.
        if (!passwordString.isEmpty() && !passwordString.equals(provePassword.getText().toString())) {
            provePassword.setError(getString(R.string.error_incorrect_password));
            focusView = provePassword;
            cancel = true;
        }
        if (cancel) {
            if (focusView != null) focusView.requestFocus();
            return;
        }

        openLoadingDialog();
        // The same value goes into two parts, the password and what is presumably its
        // confirmation, and both are null when the field is empty.
        String passwordSent = passwordString.isEmpty() ? null : passwordString;
        // Joined as latitude then longitude with no space; for example, 24.7 and 46.6 give
        // "24.7,46.6".
        String location = latitude != null && longitude != null ? latitude + "," + longitude : null;
        Call<EditProfile> call = webService.editProfile(sendToken,
                text(nameEdit.getText().toString()), text(phoneEdit.getText().toString()),
                text(whatsEdit.getText().toString()), text(email.getText().toString()),
                text(experinceEdit.getText().toString()), text(bioEdit.getText().toString()),
                text(countryString), text(cityString), text(categoryString),
                text(fieldTextViewAdapter.getfieldTextList()), text(quarterEdit.getText().toString()),
                text(facebook.getText().toString()), text(twitter.getText().toString()),
                text(instagram.getText().toString()), text(youtube.getText().toString()),
                imagePart("image", profileImageFile), imagePart("background_image", backgroundImageFile),
                imagePart("resume", resumeFile), text(userName.getText().toString()),
                text(passwordSent), text(passwordSent), text(location), null, null, null);
        call.enqueue(new Callback<EditProfile>() {
            @Override
            public void onResponse(@NonNull Call<EditProfile> call, @NonNull Response<EditProfile> response) {
                closeLoadDialog();
                // Success needs the body's data flag to be true; a 2xx answer with a false flag
                // falls to the final branch.
                if (response.isSuccessful() && response.body() != null && response.body().getData()) {
                    Toast.makeText(MyApplication.getAppContext(), "تم التعديل بنجاح", Toast.LENGTH_LONG).show();
                } else if (response.code() == 401) {
                    MyApplication.logout();
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول من جديد", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EditProfile> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Always returns true, so each caller's assignment sets cancel, and it records the field for
     * focusing.
     */
    private boolean checkEmpty(EditText editText) {
        editText.setError(getString(R.string.error_field_required));
        focusView = editText;
        return true;
    }

    private void addProfileImage(String type) {
        // The picker and the file paths below need the activity.
        if (getActivity() == null) return;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Only the permission request is started, and its listener does nothing, so the user
            // must tap again once the permission is granted.
            setPermission();
            return;
        }
        TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getActivity())
                .setOnImageSelectedListener(uri -> {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Saved as JPEG at quality 40 out of 100 to make the upload smaller.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
                        // Named after the type in the cache directory, so a new pick of the same
                        // type overwrites the earlier file.
                        File file = new File(getActivity().getCacheDir(), type + ".jpg");
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(byteArrayOutputStream.toByteArray());
                        fos.close();
                        switch (type) {
                            case "profile":
                                profileImageFile = file;
                                addProfileImageBtn.setText("تم الاضافه");
                                break;
                            case "background":
                                backgroundImageFile = file;
                                addBackgroundImageBtn.setText("تم الاضافه");
                                break;
                            case "resume":
                                resumeFile = file;
                                addResumeFileBtn.setText("تم الاضافه");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                })
                .setPeekHeight(1400)
                .showTitle(false)
                .setEmptySelectionText("انت لم تختار اى صوره حتى الان")
                .showCameraTile(false)
                .setCompleteButtonText("Done")
                .create();
        tedBottomPicker.show(getChildFragmentManager());
    }

    private void setPermission() {
        // Both callbacks are empty, so granting or denying has no further effect here.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        TedPermission.with(getActivity()).setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }

    public void setTitle() {
        if (mListener != null)
            mListener.onFragmentInteraction("تعديل الملف الشخصي");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails at once.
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
        // Cleared so setTitle sends nothing once the fragment has left its host.
        mListener = null;
    }

    private void openLoadingDialog() {
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while a request runs;
            // closeLoadDialog clears it.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoadDialog() {
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLocationClicked(String lat, String lng) {
        latitude = lat;
        longitude = lng;
        // Shown as longitude then latitude, the reverse of the location string sent; for example,
        // lat 24.7 and lng 46.6 show "46.6, 24.7".
        addressEdit.setText(lng + ", " + lat);
    }
}
