/*
 * Runs the sign-up screen. It collects typed profile fields, four server-filled choice menus
 * (category, field, country, city), a package and a payment choice, optional images saved as JPEG
 * files, and a map location that is turned into address text. onCreateView binds the views, wires
 * the click handlers and starts the list and package requests. A blocking progress overlay stays
 * up until the counted list requests answer. The choice handlers store the chosen ids as strings
 * in fields, and signupMethod reads those fields, validates them and posts one multipart request.
 * signupResult saves the returned user data to shared preferences and opens the profile screen.
 */
package com.lormetia.mohandask.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import com.google.android.gms.maps.model.LatLng;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.activities.UserProfileActivity;
import com.lormetia.mohandask.adapters.FieldTextViewAdapter;
import com.lormetia.mohandask.pojo.Item;
import com.lormetia.mohandask.pojo.Package;
import com.lormetia.mohandask.pojo.Payment;
import com.lormetia.mohandask.pojo.User;
import com.lormetia.mohandask.utils.MyWebService;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
 * Taps on the embedded map reach this class through MapFragment.LocationClicked, which calls
 * getLocationClicked below.
 */
public class SignupFragment extends Fragment implements MapFragment.LocationClicked {

    public final static String FRAGMENT_NAME = "SignupFragment";

    public static SignupFragment newInstance() {
        return new SignupFragment();
    }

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
    @BindView(R.id.button9)
    Button addAccountImage;
    @BindView(R.id.signUpBtn)
    Button signUpBtn;
    /**
     * Each collapseN section is shown and hidden by the matching collapseImageN icon through
     * collapseView.
     */
    @BindView(R.id.linearLayout1)
    LinearLayout collapse1;
    @BindView(R.id.linearLayout2)
    LinearLayout collapse2;
    @BindView(R.id.linearLayout3)
    LinearLayout collapse3;
    @BindView(R.id.linearLayout4)
    LinearLayout collapse4;
    @BindView(R.id.linearLayout5)
    LinearLayout collapse5;
    @BindView(R.id.linearLayout6)
    LinearLayout collapse6;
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
    /**
     * Though its id is button8, the code reads its text as the quarter value sent with the sign-up
     * request.
     */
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
    @BindView(R.id.collapseImage1)
    ImageView collapseImage1;
    @BindView(R.id.collapseImage2)
    ImageView collapseImage2;
    @BindView(R.id.collapseImage3)
    ImageView collapseImage3;
    @BindView(R.id.collapseImage4)
    ImageView collapseImage4;
    @BindView(R.id.collapseImage5)
    ImageView collapseImage5;
    @BindView(R.id.collapseImage6)
    ImageView collapseImage6;
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    /**
     * check1 and check2 act as a pair of radio icons for the payment choice; relative1 and
     * relative2 are their larger tap areas.
     */
    @BindView(R.id.check1)
    ImageButton imageButtonCheck1;
    @BindView(R.id.check2)
    ImageButton imageButtonCheck2;
    @BindView(R.id.relative2)
    RelativeLayout relative2;
    /**
     * Visible only after the second payment icon is chosen, and hidden again by the first.
     */
    @BindView(R.id.disappearBank)
    LinearLayout disappearBank;
    @BindView(R.id.textView1)
    TextView accountName;
    @BindView(R.id.textView2)
    TextView bankName;
    @BindView(R.id.textView3)
    TextView bankNumber;
    @BindView(R.id.textView4)
    TextView ibanNumber;
    /**
     * The map callback in onCreateView tells this scroll view to stop stealing touches, so
     * dragging on the map moves the map instead of the page.
     */
    @BindView(R.id.mapScroll)
    ScrollView mapScroll;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    @BindView(R.id.relativeLayout4)
    RelativeLayout relativeLayout4;
    @BindView(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;
    /**
     * The rows, icons and price and time labels numbered 1 to 5 stand for positions 0 to 4 of
     * packagesList.
     */
    @BindView(R.id.imageButton1)
    ImageButton imageButton1;
    @BindView(R.id.imageButton2)
    ImageButton imageButton2;
    @BindView(R.id.imageButton3)
    ImageButton imageButton3;
    @BindView(R.id.imageButton4)
    ImageButton imageButton4;
    @BindView(R.id.imageButton5)
    ImageButton imageButton5;
    @BindView(R.id.packagePrice1)
    TextView packagePrice1;
    @BindView(R.id.packagePrice2)
    TextView packagePrice2;
    @BindView(R.id.packagePrice3)
    TextView packagePrice3;
    @BindView(R.id.packagePrice4)
    TextView packagePrice4;
    @BindView(R.id.packagePrice5)
    TextView packagePrice5;
    @BindView(R.id.packageTime1)
    TextView packageTime1;
    @BindView(R.id.packageTime2)
    TextView packageTime2;
    @BindView(R.id.packageTime3)
    TextView packageTime3;
    @BindView(R.id.packageTime4)
    TextView packageTime4;
    @BindView(R.id.packageTime5)
    TextView packageTime5;

    /**
     * The request code for the document picker, matched again in onActivityResult to tell its
     * result apart from others.
     */
    private final static int READ_REQUEST_CODE = 42;

    /**
     * Holds the chosen fields; signupMethod reads them back as one string through
     * getfieldTextList.
     */
    private FieldTextViewAdapter fieldTextViewAdapter;
    /**
     * Each list is replaced by the server's list when its response arrives, and the popups are
     * built from whatever list is current.
     */
    private List<Item> categoryList = new ArrayList<>();
    private List<Item> countryList = new ArrayList<>();
    private List<Item> cityList = new ArrayList<>();
    private List<Item> fieldList = new ArrayList<>();
    /**
     * Null means nothing was attached, and signupMethod then sends no part for that file.
     */
    private File profileImageFile;
    private File backgroundImageFile;
    private File reciptFile;
    private File resumeFile;
    private String resumeFileType;
    /**
     * Chosen ids kept as strings; null means nothing chosen or the null-id entry was picked, and
     * signupMethod refuses to submit without category, country and city.
     */
    private String categoryString, countryString, cityString;
    private String fieldString, packageString;
    private String paymentString, usernameString, passwordString;
    /**
     * Kept exactly as the map gave them; the location part is sent only when both are set.
     */
    private String latitude, longitude;
    // The lists that loadContent asks for and that have not answered yet.
    private int pendingLoads;

    /**
     * Filled by getPackageAndPayment; packageTimeChecked reads it by row position.
     */
    private List<Package> packagesList = new ArrayList<>();
    private List<Payment> paymentsList = new ArrayList<>();

    /**
     * The field that should get focus after a failed check; later checks overwrite it, so the last
     * failed text check wins.
     */
    private View focusView;

    /**
     * Created in onCreateView before loadContent, because every request method uses it.
     */
    MyWebService webService;

    /**
     * Set in onAttach and cleared in onDetach, so setTitle does nothing while the fragment is
     * detached.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sign_up, container, false);
        // Binding must come before any listener or request code, since all of them use the bound
        // views.
        ButterKnife.bind(this, rootView);

        webService = MyWebService.retrofit.create(MyWebService.class);

        // The third argument is reverseLayout, so the chosen fields are laid out from the far end
        // of the horizontal list.
        fieldRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        fieldTextViewAdapter = new FieldTextViewAdapter();
        fieldRecyclerView1.setAdapter(fieldTextViewAdapter);

        // onAttach runs before onCreateView, so mListener is already set when the title is sent
        // here.
        setTitle();

        addButtonOnClick();

        // Needs the webService created above and the listeners already wired, because responses
        // install the menu handlers on the bound buttons.
        loadContent();

        signUpBtn.setOnClickListener(view -> signupMethod());

        if (getActivity() != null) {
            // This fragment is passed as the location listener, and the map is placed into
            // mapContainer inside this fragment's layout through the activity's fragment manager.
            MapFragment mapFragment = MapFragment.newInstance(this);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.mapContainer, mapFragment, "MapFragment").commit();
            mapFragment.setListener(() -> mapScroll.requestDisallowInterceptTouchEvent(true));
        }

        return rootView;
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, is treated as hidden and becomes VISIBLE.
     * The icon shows plus while the section is hidden and minus while it is shown.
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

    /**
     * Each package row and its icon share one handler, as do each payment row and its icon, so the
     * whole row is a tap target. The four upload buttons share addProfileImage, and the key string
     * decides which file field gets the picked image.
     */
    private void addButtonOnClick() {
        collapseImage1.setOnClickListener(view -> collapseView(collapseImage1, collapse1));

        collapseImage2.setOnClickListener(view -> collapseView(collapseImage2, collapse2));

        collapseImage3.setOnClickListener(view -> collapseView(collapseImage3, collapse3));

        collapseImage4.setOnClickListener(view -> collapseView(collapseImage4, collapse4));

        collapseImage5.setOnClickListener(view -> collapseView(collapseImage5, collapse5));

        collapseImage6.setOnClickListener(view -> collapseView(collapseImage6, collapse6));

        addProfileImageBtn.setOnClickListener(view -> addProfileImage("profile"));

        addBackgroundImageBtn.setOnClickListener(view -> addProfileImage("background"));

        addAccountImage.setOnClickListener(view -> addProfileImage("bank"));

        addResumeFileBtn.setOnClickListener(view -> addProfileImage("resume"));

        relativeLayout1.setOnClickListener(view -> packageTimeChecked(0, imageButton1));

        relativeLayout2.setOnClickListener(view -> packageTimeChecked(1, imageButton2));

        relativeLayout3.setOnClickListener(view -> packageTimeChecked(2, imageButton3));

        relativeLayout4.setOnClickListener(view -> packageTimeChecked(3, imageButton4));

        relativeLayout5.setOnClickListener(view -> packageTimeChecked(4, imageButton5));

        imageButton1.setOnClickListener(view -> packageTimeChecked(0, imageButton1));

        imageButton2.setOnClickListener(view -> packageTimeChecked(1, imageButton2));

        imageButton3.setOnClickListener(view -> packageTimeChecked(2, imageButton3));

        imageButton4.setOnClickListener(view -> packageTimeChecked(3, imageButton4));

        imageButton5.setOnClickListener(view -> packageTimeChecked(4, imageButton5));

        relative2.setOnClickListener(view -> imageButtonCheck2Clicked());

        imageButtonCheck2.setOnClickListener(view -> imageButtonCheck2Clicked());

        relative1.setOnClickListener(view -> imageButtonCheck1Clicked());

        imageButtonCheck1.setOnClickListener(view -> imageButtonCheck1Clicked());
    }

    /**
     * Clears all five icons first so that only one appears chosen. Then it stores the package id
     * at that position. If packagesList has no entry there, for example position 3 with two
     * packages loaded, packageString keeps its earlier value while the icon still turns active.
     */
    private void packageTimeChecked(int position, ImageButton imageButton) {
        setCheckedFalse();
        if (packagesList.size() > position)
            packageString = packagesList.get(position).getId() + "";
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
    }

    /**
     * Picking the first payment option hides the bank details and sends "2" as the payment value.
     */
    private void imageButtonCheck1Clicked() {
        disappearBank.setVisibility(View.GONE);
        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "2";
    }

    /**
     * Picking the second option shows the bank details block and sends "1".
     */
    private void imageButtonCheck2Clicked() {
        disappearBank.setVisibility(View.VISIBLE);
        imageButtonCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio_active));
        imageButtonCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        paymentString = "1";
    }

    /**
     * Resets all five package icons to the inactive drawable before one is marked.
     */
    private void setCheckedFalse() {
        imageButton1.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton2.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton3.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton4.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
        imageButton5.setImageDrawable(getResources().getDrawable(R.drawable.ic_re_radio));
    }

    /**
     * The overlay opens before the requests start, and pendingLoads is set to the three counted
     * list requests. The package request is not counted, so the overlay can close before the
     * package rows are filled.
     */
    private void loadContent() {

        openLoadingDialog();
        pendingLoads = 3;

        sendRequestcall(webService.getCategories(), 0);

        sendRequestcall(webService.getFields(), 1);

        sendRequestcall(webService.getCountries(), 2);

        getPackageAndPayment();
    }

    /**
     * switchItem chooses where a successful body goes: 0 categories, 1 fields, 2 countries, 3
     * cities. Any other value is ignored. Retrofit on Android delivers these callbacks on the main
     * thread, so the setters can touch views and pendingLoads needs no locking.
     */
    private void sendRequestcall(Call<Item> call, int switchItem) {
        call.enqueue(new Callback<Item>() {
            @Override
            public void onResponse(@NonNull Call<Item> call, @NonNull Response<Item> response) {

                if (response.isSuccessful()) {
                    Item item = response.body();

                    // A successful response with an empty body changes nothing but still counts as
                    // answered below.
                    if (item != null)
                        switch (switchItem) {
                            case 0:
                                setCategoriesData(item);
                                break;
                            case 1:
                                setFieldsData(item);
                                break;
                            case 2:
                                setCountriesData(item);
                                break;
                            case 3:
                                setCitiesData(item);
                        }
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is read once as text and parsed as JSON, and its
                            // "message" value is shown. A body that does not parse shows the
                            // exception message instead.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // Success and failure both count down. The <= 0 test means the city requests,
                // which also pass through here after the counter reaches zero, only run
                // closeLoadDialog again.
                if (--pendingLoads <= 0) closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<Item> call, @NonNull Throwable t) {
                // A failed transport also counts as answered, so the overlay cannot stay up
                // forever when a request fails.
                if (--pendingLoads <= 0) closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Appends an entry with a null id, which the click handler treats as clearing the choice. The
     * button has no handler from this method until the categories arrive. The popup is rebuilt
     * from the current list on every tap.
     */
    private void setCategoriesData(Item item) {

        categoryList = item.getData();
        categoryList.add(new Item(null, "مسح الاختيار"));

        buttonSheet1.setOnClickListener(v -> {
            // custom popup
            PopupMenu popup = new PopupMenu(getContext(), v);

            for (Item category : categoryList)
                popup.getMenu().add(category.getName());

            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                // show something when an option clicked
                for (Item category : categoryList) {
                    // Menu items carry only their titles, so the chosen entry is found by name.
                    // The loop does not stop at a match, so with duplicate names the last one sets
                    // the id.
                    if (category.getName().equals(menuItem.getTitle())) {
                        buttonSheet1.setText(menuItem.getTitle());
                        if (category.getId() != null)
                            categoryString = category.getId() + "";
                        else
                            categoryString = null;
                    }
                }

                return true;
            });
        });
    }

    /**
     * Unlike the other lists, no null-id entry is added here. Each pick hands the matching Item to
     * the adapter instead of replacing a single id.
     */
    private void setFieldsData(Item item) {

        fieldList = item.getData();

        buttonSheet2.setOnClickListener(v -> {
            // custom popup
            PopupMenu popup = new PopupMenu(getContext(), v);

            for (Item field : fieldList)
                popup.getMenu().add(field.getName());

            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                // show something when an option clicked
                for (Item field : fieldList)
                    if (field.getName().equals(menuItem.getTitle()))
                        if (field.getId() != null)
                            fieldTextViewAdapter.setfieldTextList(field);

                return true;
            });

        });

    }

    /**
     * Adds the same null-id entry as the categories.
     */
    private void setCountriesData(Item item) {

        countryList = item.getData();
        countryList.add(new Item(null, "مسح الاختيار"));

        buttonSheet3.setOnClickListener(v -> {
            // custom popup
            PopupMenu popup = new PopupMenu(getContext(), v);

            for (Item country : countryList)
                popup.getMenu().add(country.getName());

            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                // show something when an option clicked
                for (Item country : countryList) {
                    if (country.getName().equals(menuItem.getTitle())) {
                        buttonSheet3.setText(menuItem.getTitle());
                        // A new country makes any earlier city invalid, so the city text, id and
                        // list are cleared before its cities are requested with switch value 3.
                        if (country.getId() != null) {
                            countryString = country.getId() + "";
                            buttonSheet4.setText(null);
                            cityString = null;
                            cityList.clear();
                            sendRequestcall(webService.getCities(countryString), 3);
                        } else {
                            countryString = null;
                            cityString = null;
                            cityList.clear();
                            buttonSheet4.setText(null);
                        }
                    }
                }

                return true;
            });
        });
    }

    /**
     * Runs once per city response, replacing the list and reinstalling the city button handler
     * each time. Each new list gets its own null-id entry.
     */
    private void setCitiesData(Item item) {

        cityList = item.getData();

        cityList.add(new Item(null, "مسح الاختيار"));


        buttonSheet4.setOnClickListener(v -> {
            //custom popup
            PopupMenu popup = new PopupMenu(getContext(), v);

            for (Item city : cityList)
                popup.getMenu().add(city.getName());

            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                // show something when an option clicked
                for (Item city : cityList) {
                    if (city.getName().equals(menuItem.getTitle())) {
                        buttonSheet4.setText(menuItem.getTitle());
                        if (city.getId() != null)
                            cityString = city.getId() + "";
                        else
                            cityString = null;
                    }
                }

                return true;
            });
        });
    }

    /**
     * Fills at most five package rows, and the switch ignores any entries past the fifth. Rows 2
     * to 5 are made visible only when data exists for them; row 1 is only filled. A failed request
     * shows nothing and leaves the rows as the layout set them.
     */
    private void getPackageAndPayment() {

        webService.getPackages().enqueue(new Callback<Package>() {
            @Override
            public void onResponse(@NonNull Call<Package> call, @NonNull Response<Package> response) {

                if (response.isSuccessful())
                    if (response.body() != null) {
                        packagesList = response.body().getData();

                        if (packagesList != null && (packagesList.size() > 0))
                            for (int i = 0; i < packagesList.size(); i++) {
                                switch (i) {
                                    case 0:
                                        packagePrice1.setText(packagesList.get(i).getCost());
                                        // The duration is parsed as a float and cut to an int for
                                        // display, so "30.0" shows as 30 and "2.9" shows as 2.
                                        packageTime1.setText((int) Float.parseFloat(packagesList.get(i).getDuration()) + "");
                                        break;
                                    case 1:
                                        packagePrice2.setText(packagesList.get(i).getCost());
                                        packageTime2.setText((int) Float.parseFloat(packagesList.get(i).getDuration()) + "");
                                        relativeLayout2.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        packagePrice3.setText(packagesList.get(i).getCost());
                                        packageTime3.setText((int) Float.parseFloat(packagesList.get(i).getDuration()) + "");
                                        relativeLayout3.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        packagePrice4.setText(packagesList.get(i).getCost());
                                        packageTime4.setText((int) Float.parseFloat(packagesList.get(i).getDuration()) + "");
                                        relativeLayout4.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        packagePrice5.setText(packagesList.get(i).getCost());
                                        packageTime5.setText((int) Float.parseFloat((packagesList.get(i).getDuration())) + "");
                                        relativeLayout5.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                    }

            }

            @Override
            public void onFailure(@NonNull Call<Package> call, @NonNull Throwable t) {
            }
        });

    }

    /**
     * The username and password are kept in fields because signupResult saves the username after
     * the request returns. The other values stay local to this call.
     */
    private void signupMethod() {

        String name = nameEdit.getText().toString();
        String experience = experinceEdit.getText().toString();
        String whatsNumber = whatsEdit.getText().toString();
        String phoneNumber = phoneEdit.getText().toString();
        String bio = bioEdit.getText().toString();
        String quarter = quarterEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String instagramLink = instagram.getText().toString();
        String youtubeLink = youtube.getText().toString();
        String twitterLink = twitter.getText().toString();
        String facebookLink = facebook.getText().toString();
        usernameString = userName.getText().toString();
        String emailString = email.getText().toString();
        passwordString = password.getText().toString();
        String provePasswordString = provePassword.getText().toString();

        // Clears earlier errors so that only the failures of this attempt are shown.
        nameEdit.setError(null);
        email.setError(null);
        password.setError(null);
        provePassword.setError(null);
        userName.setError(null);

        // Every failed check sets cancel to true and none sets it back, so one failure is enough
        // to stop the submit.
        boolean cancel = false;

        // Read before the checks because the field check below tests this string.
        fieldString = fieldTextViewAdapter.getfieldTextList();

        if (TextUtils.isEmpty(name))
            cancel = checkEmpty(nameEdit);

        if (TextUtils.isEmpty(usernameString))
            cancel = checkEmpty(userName);

        if (TextUtils.isEmpty(emailString))
            cancel = checkEmpty(email);

        if (TextUtils.isEmpty(passwordString))
            cancel = checkEmpty(password);

        // Compares even when both are empty, but the empty-password check above has already
        // cancelled that case.
        if (!passwordString.equals(provePasswordString)) {
            provePassword.setError(getString(R.string.error_incorrect_password));
            focusView = provePassword;
            cancel = true;
        }

        // The choice checks set focusView to null, so when any choice is missing no text field
        // takes focus, even if a text check also failed.
        if (categoryString == null) {
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر فئه العمل كمهندس او شركه", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        // An adapter string of "[]" is treated the same as no field chosen.
        if (fieldString == null || fieldString.isEmpty() || fieldString.equals("[]")) {
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر التخصص", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        if (countryString == null) {
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر الدوله", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        if (cityString == null) {
            focusView = null;
            Toast.makeText(MyApplication.getAppContext(), "من فضلك اختر المدينه", Toast.LENGTH_LONG).show();
            cancel = true;
        }

        // When nothing failed, the request is built. When something failed, focus moves to the
        // last failed text field, if one remains.
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {

            // The overlay is closed by the signupResult callbacks, whatever the outcome.
            openLoadingDialog();

            MultipartBody.Part image = null;
            MultipartBody.Part backgroundImage = null;
            MultipartBody.Part resumeFilePart = null;

            // Null parts are left out of the multipart body by Retrofit, so each file is sent only
            // if it was picked.
            if (profileImageFile != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), profileImageFile);
                image = MultipartBody.Part.createFormData("image", profileImageFile.getName(), requestFile);
            }

            if (backgroundImageFile != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), backgroundImageFile);
                backgroundImage = MultipartBody.Part.createFormData("background_image", backgroundImageFile.getName(), requestFile);
            }

            // A resume picked through addProfileImage is a JPEG written by the picker, which
            // matches the image type used here.
            if (resumeFile != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), resumeFile);
                resumeFilePart = MultipartBody.Part.createFormData("resume", resumeFile.getName(), requestFile);
            }

            MultipartBody.Part reciptPart = null;
            if (reciptFile != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), reciptFile);
                reciptPart = MultipartBody.Part.createFormData("receipt", reciptFile.getName(), requestFile);
            }


            // getText().toString() never returns null, so these text parts always exist, though
            // they may be empty strings.
            RequestBody nameRequest = RequestBody.create(MediaType.parse("text/plain"), name);
            RequestBody experienceRequest = RequestBody.create(MediaType.parse("text/plain"), experience);
            RequestBody phoneNumberRequest = RequestBody.create(MediaType.parse("text/plain"), phoneNumber);
            RequestBody whatNumberRequest = RequestBody.create(MediaType.parse("text/plain"), whatsNumber);
            RequestBody bioRequest = RequestBody.create(MediaType.parse("text/plain"), bio);
            RequestBody quarterRequest = RequestBody.create(MediaType.parse("text/plain"), quarter);
            RequestBody addressRequest = RequestBody.create(MediaType.parse("text/plain"), address);
            RequestBody facebookRequest = RequestBody.create(MediaType.parse("text/plain"), facebookLink);
            RequestBody twitterRequest = RequestBody.create(MediaType.parse("text/plain"), twitterLink);
            RequestBody instagramRequest = RequestBody.create(MediaType.parse("text/plain"), instagramLink);
            RequestBody youtubeRequest = RequestBody.create(MediaType.parse("text/plain"), youtubeLink);
            RequestBody userNameRequest = RequestBody.create(MediaType.parse("text/plain"), usernameString);
            RequestBody emailRequest = RequestBody.create(MediaType.parse("text/plain"), emailString);
            RequestBody passwordRequest = RequestBody.create(MediaType.parse("text/plain"), passwordString);
            RequestBody provePasswordRequest = RequestBody.create(MediaType.parse("text/plain"), provePasswordString);
            // The checks above cancel when any of these three ids is null, so each one is set by
            // the time it reaches here.
            RequestBody countryRequest = RequestBody.create(MediaType.parse("text/plain"), countryString);
            RequestBody cityRequest = RequestBody.create(MediaType.parse("text/plain"), cityString);
            // The chosen category is sent through the company argument of signUp.
            RequestBody companyRequest = RequestBody.create(MediaType.parse("text/plain"), categoryString);
            RequestBody fieldStringRequest = RequestBody.create(MediaType.parse("text/plain"), fieldString);

            // Package and payment are optional; when unset they stay null and are not sent.
            RequestBody packageRequest = null, paymentRequest = null;
            if (packageString != null)
                packageRequest = RequestBody.create(MediaType.parse("text/plain"), packageString);
            if (paymentString != null)
                paymentRequest = RequestBody.create(MediaType.parse("text/plain"), paymentString);

            RequestBody locationRequest = null;
            // Sent as one "lat,lng" string. For example, latitude "30.1" and longitude "31.2" give
            // "30.1,31.2".
            if (latitude != null && longitude != null)
                locationRequest = RequestBody.create(MediaType.parse("text/plain"), latitude + "," +
                        longitude);
            // The arguments are positional and must follow the parameter order of
            // MyWebService.signUp.
            Call<User> call = webService.signUp(nameRequest, phoneNumberRequest, whatNumberRequest, emailRequest,
                    experienceRequest, bioRequest, countryRequest, cityRequest, companyRequest, fieldStringRequest,
                    quarterRequest, facebookRequest, twitterRequest, instagramRequest, youtubeRequest, image, backgroundImage,
                    resumeFilePart, userNameRequest, passwordRequest, provePasswordRequest,
                    locationRequest, packageRequest, paymentRequest, reciptPart
            );
            signupResult(call);
        }
    }

    /**
     * A successful body with user data writes the profile fields to "User_Data" and the username
     * typed here to "User_Login". It then opens UserProfileActivity and finishes the host. A
     * successful body without data only closes the overlay.
     */
    private void signupResult(Call<User> call) {
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {

                if (response.isSuccessful()) {
                    User user = response.body();
                    if (user != null && user.getData() != null) {
                        User user1 = user.getData();
                        SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences("User_Data",
                                Context.MODE_PRIVATE).edit();
                        editor.putString("full_name", user1.getName());
                        editor.putString("phone", user1.getPhone());
                        editor.putString("profile_image", user1.getImage());
                        // The same access token is stored under two keys.
                        editor.putString("user_server_token", user1.getAccessToken());
                        editor.putString("user_firebase_token", user1.getFirebase());
                        editor.putString("send_edit_token", user1.getAccessToken());
                        // apply writes in the background, so the profile screen started below may
                        // start before the write reaches disk, though it sees the new values in
                        // memory.
                        editor.apply();

                        Toast.makeText(MyApplication.getAppContext(), "لقد تم التسجيل بنجاح ", Toast.LENGTH_LONG).show();

                        SharedPreferences.Editor editor1 = MyApplication.getAppContext().getSharedPreferences("User_Login",
                                Context.MODE_PRIVATE).edit();
                        editor1.putString("user_name", usernameString);
                        editor1.apply();

                        // The response can arrive after the fragment has been detached, so the
                        // activity is checked before it is used.
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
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
                // Runs on every server answer, success or error, balancing the openLoadingDialog
                // call in signupMethod.
                closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());

            }
        });
    }

    /**
     * Always returns true, so each caller's assignment sets cancel. It also records the field for
     * focus.
     */
    private boolean checkEmpty(EditText editText) {
        editText.setError(getString(R.string.error_field_required));
        focusView = editText;
        return true;
    }

    /**
     * Without storage permission it only asks for it and returns, so the user must tap again once
     * it is granted. With permission, the picked image is decoded and compressed to JPEG at
     * quality 40 in memory. It is then written to a fixed cache file for its key, so picking again
     * for the same key overwrites the earlier file.
     */
    private void addProfileImage(String type) {

        if (getActivity() != null)
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                setPermission();
            } else {
                TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getActivity())
                        .setOnImageSelectedListener(uri -> {
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);

                                switch (type) {
                                    case "profile":
                                        profileImageFile = new File(getActivity().getCacheDir(), "profile.jpg");
                                        // createNewFile does nothing when the file already exists,
                                        // and the stream below then truncates and rewrites it.
                                        profileImageFile.createNewFile();

                                        addProfileImageBtn.setText("تم الاضافه");
                                        FileOutputStream fos = new FileOutputStream(profileImageFile);
                                        fos.write(byteArrayOutputStream.toByteArray());
                                        fos.close();

                                        break;
                                    case "background":
                                        backgroundImageFile = new File(getActivity().getCacheDir(), "background.jpg");
                                        backgroundImageFile.createNewFile();

                                        addBackgroundImageBtn.setText("تم الاضافه");
                                        FileOutputStream fos2 = new FileOutputStream(backgroundImageFile);
                                        fos2.write(byteArrayOutputStream.toByteArray());
                                        fos2.close();

                                        break;

                                    case "bank":
                                        reciptFile = new File(getActivity().getCacheDir(), "bank.jpg");
                                        reciptFile.createNewFile();

                                        addAccountImage.setText("تم الاضافه");
                                        FileOutputStream fos3 = new FileOutputStream(reciptFile);
                                        fos3.write(byteArrayOutputStream.toByteArray());
                                        fos3.close();

                                        break;

                                    case "resume":
                                        resumeFile = new File(getActivity().getCacheDir(), "resumeFile.jpg");
                                        resumeFile.createNewFile();

                                        addResumeFileBtn.setText("تم الاضافه");
                                        FileOutputStream fos4 = new FileOutputStream(resumeFile);
                                        fos4.write(byteArrayOutputStream.toByteArray());
                                        fos4.close();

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

    }

    /**
     * Opens the system document picker limited to images and PDFs. Its result arrives in
     * onActivityResult under READ_REQUEST_CODE.
     */
    private void addResumeFile() {
        if (getActivity() != null) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                setPermission();

            } else {
                String[] mimeTypes =
                        {"image/*", "application/pdf"};

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), READ_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent resultData) {

        // The ACTION_OPEN_DOCUMENT intent was sent with the request code
        // READ_REQUEST_CODE. If the request code seen here doesn't match, it's the
        // response to some other intent, and the code below shouldn't run at all.

        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The document selected by the user won't be returned in the intent.
            // Instead, a URI to that document will be contained in the return intent
            // provided to this method as a parameter.
            // Pull that URI using resultData.getData().

            if (resultData != null) {
                Uri uri = resultData.getData();
                if (uri != null && getActivity() != null) {
                    addResumeFileBtn.setText("تم اضافه ملف السيره الذاتيه بنجاح");
                    resumeFile = new File(uri.getPath());
                    ContentResolver cR = getActivity().getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // Maps the content type to a file extension, so "application/pdf" yields
                    // "pdf". A null type or an unknown one gives null.
                    resumeFileType = mime.getExtensionFromMimeType(cR.getType(uri));
                }
            }
        }
    }

    /**
     * Asks for both read and write storage at once. The listener does nothing, so a grant does not
     * reopen the picker.
     */
    private void setPermission() {
        if (getActivity() != null) {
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
    }

    /**
     * Sends the screen title to the host activity, if attached.
     */
    public void setTitle() {
        if (mListener != null)
            mListener.onFragmentInteraction("إنشاء حساب جديد");
    }

    /**
     * The host must implement OnFragmentInteractionListener, otherwise attaching throws at once
     * instead of failing later in setTitle.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
        mListener = null;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches while loading. Each call
     * must be matched by closeLoadDialog, or the screen stays unresponsive.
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
     * Clearing a flag that is not set has no effect, so extra calls do no harm.
     */
    private void closeLoadDialog() {
        if (getActivity() != null) {
            getActivity().getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    private void getAddress(LatLng latLng) {
        double latitude = latLng.latitude, longitude = latLng.longitude;

        // Arabic with an Egyptian region sets the language the geocoder uses for the address
        // lines.
        Locale loc = new Locale("ar", "EG");

        Geocoder geocoder = new Geocoder(MyApplication.getAppContext(), loc);
        // The geocoder may wait on the network, so it runs on its own thread and the text is set
        // back on the main thread.
        new Thread(() -> {
        List<Address> addresses;
        try {
            // Asks for at most one result and uses only its first address line. When there are no
            // results the address field is left as it is.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);

                // The fallback puts longitude first. For example, latitude 30.1 and longitude 31.2
                // show as "31.2, 30.1".
                String shown = address == null || address.isEmpty() ? longitude + ", " + latitude : address;
                // post runs the setText on the view's main thread, because views cannot be changed
                // from this worker thread.
                addressEdit.post(() -> addressEdit.setText(shown));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        }).start();
    }

    @Override
    public void getLocationClicked(String lat, String lng) {
        // The strings are stored unchanged for the submit. The float parsing below affects only
        // the geocoder lookup, not the value sent.
        latitude = lat;
        longitude = lng;
        getAddress(new LatLng(Float.parseFloat(lat), Float.parseFloat(lng)));
    }
}
