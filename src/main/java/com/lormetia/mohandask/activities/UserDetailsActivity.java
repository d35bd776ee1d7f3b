/*
 * Shows one engineer's profile, fetched from the server by the id carried in the launching intent,
 * and lets the viewer call, message, open links and rate that engineer. onCreate binds the views
 * and waits for the map. The map callback stores googleMap and starts loadProfile, whose Retrofit
 * callback passes the data to setData; setData fills the views and wires the action buttons to
 * that data. A touch on the second rating bar sends a star count through uploadRating, and a
 * successful upload reloads the whole profile. openLoadingDialog and closeLoadDialog wrap each
 * request, and the MapView gets the activity's lifecycle calls forwarded to it.
 */
package com.lormetia.mohandask.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;
import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.adapters.AddProjectsImagesAdapter;
import com.lormetia.mohandask.adapters.ItemButtonAdapter;
import com.lormetia.mohandask.pojo.EngineerData;
import com.lormetia.mohandask.pojo.OnlyEngineerData;
import com.lormetia.mohandask.utils.MyWebService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the bound views, the map and the profile id, the activity keeps no copy of the loaded
 * EngineerData; only the listeners that setData installs hold it.
 */
public class UserDetailsActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.noProjects)
    TextView noProjects;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;

    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;

    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.signup_progress)
    ProgressBar progressBar;

    @BindView(R.id.imageView1)
    ImageView imageView1;
    /**
     * The round profile picture, which setData fills through Picasso from the profile's image
     * link.
     */
    @BindView(R.id.imageView2)
    CircleImageView imageView3;


    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView10)
    TextView textView10;

    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;

    @BindView(R.id.toolbarImageView1)
    ImageView backImage;
    @BindView(R.id.toolbarImageView2)
    ImageView shareImage;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    /**
     * Intent extra key under which callers pass the profile id. If the extra is missing,
     * getStringExtra returns null and that null is what both requests send.
     */
    public static final String USERID = "profile_user_id";
    /**
     * Set in onCreate and read by both the profile request and the rating request, so both always
     * refer to the same profile.
     */
    private static String userId;


    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Stays null until the getMapAsync callback runs; setData calls it directly, so setData may
     * run only after that callback.
     */
    private GoogleMap googleMap;
    /**
     * Replaced on each load whose location string has two comma-separated parts; otherwise it
     * keeps the previous value.
     */
    private LatLng location;


    @BindView(R.id.disappearMap)
    CardView disappearMap;
    @BindView(R.id.disappearMap2)
    LinearLayout disappearMap2;


    @BindView(R.id.facebook)
    ImageView facebook;
    @BindView(R.id.youtube)
    ImageView youtube;
    @BindView(R.id.instagram)
    ImageView instagram;
    @BindView(R.id.twitter)
    ImageView twitter;

    @BindView(R.id.setLocationAddress)
    TextView setLocationAddress;

    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.quarter)
    TextView quarter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        ButterKnife.bind(this);
        // The MapView needs the activity's lifecycle calls forwarded to it, starting with this
        // one, before getMapAsync is called.
        mMapView.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra(USERID);

        // With reverseLayout set to true, a horizontal list places its first item at the far end,
        // and both lists are built this way.
        recyclerView1.setLayoutManager(new LinearLayoutManager(UserDetailsActivity.this, LinearLayoutManager.HORIZONTAL, true));
        recyclerView3.setLayoutManager(new LinearLayoutManager(UserDetailsActivity.this, LinearLayoutManager.HORIZONTAL, true));

        // The profile request starts only once the map is ready, because setData adds a marker
        // through googleMap. Calling loadProfile before this callback would leave googleMap null.
        mMapView.getMapAsync(mMap -> {
            googleMap = mMap;
            loadProfile();
        });
        // The toolbar back icon only finishes the activity; nothing is saved or cancelled here.
        backImage.setOnClickListener(view -> finish());
    }



    /**
     * Called once from the map callback and again after each successful rating. It reads the token
     * stored under "User_Data" and prefixes "Bearer ", so an empty stored token sends just "Bearer
     * ".
     */
    private void loadProfile() {

        openLoadingDialog();
        SharedPreferences userData = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String serverToken = userData.getString("user_server_token", "");
        serverToken = "Bearer " + serverToken;
        // A new service proxy is made from the shared Retrofit instance on each load; nothing is
        // cached between calls.
        MyWebService myWebService = MyWebService.retrofit.create(MyWebService.class);
        Call<OnlyEngineerData> call = myWebService.getEngineerData(serverToken, userId);
        sendRequestProfile(call);

    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, so they can touch the views
     * directly.
     */
    private void sendRequestProfile(Call<OnlyEngineerData> call) {
        call.enqueue(new Callback<OnlyEngineerData>() {
            @Override
            public void onResponse(Call<OnlyEngineerData> call, Response<OnlyEngineerData> response) {

                if (response.isSuccessful()) {

                    OnlyEngineerData engineerData = response.body();
                    // A 2xx answer with no body or no data leaves every view as it was, but the
                    // loading views are still closed.
                    if (engineerData != null && engineerData.getData() != null)
                        setData(engineerData.getData());
                    closeLoadDialog();

                } else {
                    try {
                        if (response.errorBody() != null) {
                            closeLoadDialog();
                            // The error body is read as JSON and its "message" field is shown. If
                            // the body is not JSON or has no such field, control moves to the
                            // catch, which closes loading and shows the exception text.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        closeLoadDialog();
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<OnlyEngineerData> call, Throwable t) {
                closeLoadDialog();
                // Reached on network or conversion failures; the toast is short here, while server
                // errors use a long toast.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }


    /**
     * Runs on every load, so each listener set below is replaced and captures the newest data. The
     * rate starts at 0 and stays there when the server sends no rate.
     */
    private void setData(EngineerData data) {
        float rateResult = 0.0f;
        if (data.getBackgroundImage() != null && !data.getBackgroundImage().isEmpty())
            Picasso.get().load(data.getBackgroundImage()).placeholder(R.color.blue).fit().into(imageView1);

        // The location is expected as "latitude,longitude". For example, "30.05,31.23" splits into
        // "30.05" and "31.23", each is parsed as a float, and LatLng(30.05, 31.23) is built. A
        // string with no comma fails the length test, so the map card keeps its current
        // visibility.
        if ((data.getLocation() != null) &&
                data.getLocation().split(",").length >= 2 &&
                data.getLocation().split(",")[0] != null &&
                data.getLocation().split(",")[1] != null) {
            disappearMap.setVisibility(View.VISIBLE);
            location = new LatLng(Float.parseFloat(data.getLocation().split(",")[0]),
                    Float.parseFloat(data.getLocation().split(",")[1]));

            // A reload after a rating comes here again, so the marker of the last load goes first.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(location).title("العنوان"));
            // The camera jumps to the marker at zoom level 15 without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            // The address text arrives later from a background thread, so it may appear after the
            // rest of the profile.
            getAddress(location);

        }

        // Converts the rate string into stars; "3.5" shows three and a half on ratingBar1, and a
        // null or empty rate leaves it at 0.
        if (data.getRate() != null && !data.getRate().isEmpty()) {
            rateResult = Float.parseFloat(data.getRate());
        }
        ratingBar1.setRating(rateResult);
        textView1.setText(data.getName());

        if (data.getCity() != null)
            textView2.setText(data.getCity().getName());

        textView3.setText(data.getExperience());

        textView4.setText(data.getBio());

        // A null or empty project list shows the noProjects text. The project list only gets a new
        // adapter when projects exist.
        if (data.getProjects() != null && data.getProjects().size() > 0) {
            noProjects.setVisibility(View.GONE);
            recyclerView3.setAdapter(new AddProjectsImagesAdapter(data.getProjects()));
        } else {
            noProjects.setVisibility(View.VISIBLE);
        }

        if (data.getFields() != null) {
            recyclerView1.setAdapter(new ItemButtonAdapter(data.getFields()));
        }
        // The name and the city are also shown in the header views above; the fields below repeat
        // them in the details section.
        textView5.setText(data.getName());
        textView7.setText(data.getExperience() + " سنوات ");

        if (data.getCategory() != null)
            textView6.setText(data.getCategory().getName());

        if (data.getCountry() != null) {
            textView8.setText(data.getCountry().getName());
            country.setText(data.getCountry().getName());
        }
        if (data.getCity() != null) {
            textView9.setText(data.getCity().getName());
            city.setText(data.getCity().getName());
        }
        // The area string goes unchanged into both the quarter field and textView10; neither is
        // null-checked, so a missing area is passed to setText as is.
        quarter.setText(data.getArea());
        textView10.setText(data.getArea());
        if (data.getImage() != null)
            Picasso.get().load(data.getImage()).fit().centerCrop().into(imageView3);
        // ACTION_CALL dials at once and needs CALL_PHONE. If no app can take the intent, a toast
        // is shown. If the permission is missing, setPermission only asks for it, and the user
        // must tap again to place the call.
        button1.setOnClickListener(view -> {
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:" + data.getPhone()));
            if (call.resolveActivity(getPackageManager()) != null) {
                if (ContextCompat.checkSelfPermission(UserDetailsActivity.this,
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(call);
                } else {
                    setPermission();
                }
            } else
                Toast.makeText(MyApplication.getAppContext(), "التطبيق  غير موجود على جهازك من فضلك حمل التطبيق اولا", Toast.LENGTH_LONG).show();
        });
        button2.setOnClickListener(view -> {
            if (data.getWhatsapp() != null && !data.getWhatsapp().isEmpty()) {
                try {
                    String id = data.getWhatsapp().replace(" ", "").replace("+", "");
                    if (id.startsWith("00")) {
                        id = id.replaceFirst("00", "");
                    }
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    // An explicit component is used, so if WhatsApp is not installed startActivity
                    // throws, and the catch below shows the error toast.
                    sendIntent.setComponent(new ComponentName(
                            "com.whatsapp", "com.whatsapp.Conversation"));
                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(id) + "@s.whatsapp.net");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(MyApplication.getAppContext(), "حدث خطأ فى فتح تطبيق الواتس أب ", Toast.LENGTH_LONG).show();
                    Log.e("MESSANGER", "ERROR_OPEN_MESSANGER" + e.toString());
                }
            } else {
                Toast.makeText(MyApplication.getAppContext(), "لا يوجد رقم واتس حاليا", Toast.LENGTH_LONG).show();
            }
        });
        button3.setOnClickListener(view -> {
            // An empty or missing resume link does nothing, with no message shown.
            if (data.getResume() != null && !data.getResume().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getResume()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exp) {
                    Toast.makeText(MyApplication.getAppContext(), "عفوا لا يتوفر رابط صالح لفتحه", Toast.LENGTH_LONG).show();
                }
            }
        });

        shareImage.setOnClickListener(v -> MyApplication.shareEngineer(UserDetailsActivity.this,data));

        facebook.setOnClickListener(view -> openUrlSocial(data.getFacebook()));
        youtube.setOnClickListener(view -> openUrlSocial(data.getYoutube()));
        instagram.setOnClickListener(view -> openUrlSocial(data.getInstagram()));
        twitter.setOnClickListener(view -> openUrlSocial(data.getTwitter()));
        // Re-installs the rating touch listener each time the profile loads, replacing the
        // previous one.
        setRatingClick();
    }


    /*
    Handles touches on the rating bar: shows the chosen rating on screen
    and uploads it to the server
     */
    private void setRatingClick() {
        // Returning true consumes every touch event, so the bar's own dragging never runs. The
        // stars change only through the setRating call below.
        ratingBar2.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Maps the lift-off X to a whole star from 1 to 5: on a 500 px bar, X = 230 gives
                // 230/500*5 = 2.3, truncated to 2, plus 1 = 3. X at or past an edge keeps to 1 or 5.
                int rating = Math.max(1, Math.min(5, (int) (event.getX() / ratingBar2.getWidth() * 5) + 1));
                ratingBar2.setRating(rating);
                v.setPressed(false);
                uploadRating(rating);

            }
            // The pressed state follows DOWN, UP and CANCEL, so the bar shows feedback while the
            // finger is down.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
            }
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
            }
            return true;
        });
    }


    /**
     * Sends the star count as text; for example, 4 is sent as "4" with the stored profile id.
     */
    private void uploadRating(int rating) {

        openLoadingDialog();


        SharedPreferences userData = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String serverToken = userData.getString("user_server_token", "");

        MyWebService myWebService = MyWebService.retrofit.create(MyWebService.class);
        Call<Object> call = myWebService.sendRate(userId, "" + rating);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // A 2xx answer shows the success toast and leaves through the reload path,
                    // which skips the closeLoadDialog at the end.
                    if ((response.code() >= 200 && response.code() < 300)) {
                        Toast.makeText(MyApplication.getAppContext(), "تم نشر التعليق بنجاح", Toast.LENGTH_LONG).show();
                        Log.d("Retrofit", "Succeeded");

                        // After a successful rating the whole profile is fetched again so the
                        // shown average and the other fields come from the server. Its loading
                        // views stay up until that answer, so this call's are closed first.
                        closeLoadDialog();
                        loadProfile();
                        return;
                    }
                } else if (response.code() == 401) {
                    // A 401 logs the user out through MyApplication and asks them to sign in
                    // again.
                    MyApplication.logout();
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول من جديد", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // Same error-body handling as the profile request: it shows the JSON
                            // "message" field, or the exception text if parsing fails.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // This runs on every other response path, including 401, so the window becomes
                // touchable again whatever the server returns.
                closeLoadDialog();

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network or conversion failures land here; the loading views are closed after the
                // toast and the log entry.
                Toast.makeText(MyApplication.getAppContext(), "Not refreshToken", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
                closeLoadDialog();
            }
        });
    }


    private void openUrlSocial(String url) {
        if (url != null && url.contains("com")) {
            if (url.contains("facebook")) url = getFacebookPageURL(MyApplication.getAppContext(), url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app opens this link.
                Toast.makeText(MyApplication.getAppContext(), "عفوا لا يتوفر رابط صالح لفتحه", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(MyApplication.getAppContext(), "عفوا لا يتوفر رابط صالح لفتحه", Toast.LENGTH_LONG).show();
        }
    }


    public String getFacebookPageURL(Context context, String url) {
        // The id is the text after the last slash, so a link ending in "/" gives an empty id.
        String FACEBOOK_PAGE_ID = url.substring(url.lastIndexOf("/") + 1);
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + url;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return url; //normal web url
        }
    }


    /*
    Shows the loading views and blocks touches on the window until
    closeLoadDialog is called
     */
    private void openLoadingDialog() {
        // FLAG_NOT_TOUCHABLE drops every touch on the window, including the back icon, so each
        // request path has to end in closeLoadDialog or the screen stays frozen.
        progressContainer.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }


    /*
    Hides the loading views and lets the window receive touches again
     */
    private void closeLoadDialog() {
        // Clearing the flag and hiding the views can be repeated without effect, so calling it on
        // an already closed loading state is harmless.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
    }


    /**
     * Each of these four overrides forwards its lifecycle event to the MapView so the map can
     * start, pause and free its resources along with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    /**
     * Shows the system request for CALL_PHONE and, on denial, the settings hint. Both listener
     * callbacks are empty, so the outcome starts no call by itself.
     */
    private void setPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }

        };

        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .check();
    }


    /**
     * Reverse-geocodes the coordinate and asks for at most one result. An empty result or an
     * IOException leaves the address text as it was.
     */
    private void getAddress(LatLng jobCoordinate) {

        final double latitude = jobCoordinate.latitude;
        final double longitude = jobCoordinate.longitude;
        // The geocoder answers in Arabic as used in Egypt.
        Locale locale = new Locale("ar", "EG");
        Geocoder geocoder = new Geocoder(MyApplication.getAppContext(), locale);
        // The geocoder may wait on the network, so it runs on its own thread and the text is set
        // back on the main thread.
        new Thread(() -> {
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                String address = addresses.get(0).getAddressLine(0);
                // When the first address line is missing, the raw coordinate is shown with
                // longitude first; for example, LatLng(30.05, 31.23) shows "31.23, 30.05".
                String shown = address == null || address.isEmpty() ? longitude + ", " + latitude : address;
                // Posting to the view moves the setText back onto the main thread, because this
                // line runs on the geocoding thread.
                setLocationAddress.post(() -> setLocationAddress.setText(shown));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        }).start();
    }

}
