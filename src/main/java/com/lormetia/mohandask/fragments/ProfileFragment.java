/*
 * Shows the profile of the user whose token is saved in the User_Data preferences, and reloads it
 * from the server on every resume. loadProfile raises a progress overlay and blocks touches, then
 * sends a Retrofit call. The callback either hands the data to setData or shows an error toast,
 * and closeLoadDialog lifts the overlay. setData fills texts, images, rating, two horizontal lists
 * and the social buttons. When a coordinate is present, it pins that coordinate on the map and
 * starts a background Geocoder lookup. The MapView receives the fragment's lifecycle calls, and
 * the host activity must implement OnFragmentInteractionListener.
 */
package com.lormetia.mohandask.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.OnFragmentInteractionListener;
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

public class ProfileFragment extends Fragment {

    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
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
    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.signup_progress)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.imageView2)
    CircleImageView imageView3;
    @BindView(R.id.facebook)
    ImageView facebook;
    @BindView(R.id.youtube)
    ImageView youtube;
    @BindView(R.id.instagram)
    ImageView instagram;
    @BindView(R.id.twitter)
    ImageView twitter;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.quarter)
    TextView quarter;
    @BindView(R.id.country)
    TextView country;

    /**
     * Host activity, set in onAttach and cleared in onDetach; setTitle does nothing while it is
     * null.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.disappearMap)
    CardView disappearMap;
    @BindView(R.id.disappearMap2)
    LinearLayout disappearMap2;
    /**
     * Last parsed coordinate. The map callback reads this field when it runs, so a newer load that
     * replaces it also changes what a still-pending callback pins.
     */
    private LatLng location;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        // Fills every @BindView field from this layout; all view access below and in setData
        // depends on this having run.
        ButterKnife.bind(this, view);

        // MapView needs the fragment's lifecycle forwarded by hand, starting with onCreate and the
        // saved state. onResume, onPause, onDestroy and onLowMemory below continue that chain.
        mMapView.onCreate(savedInstanceState);
        // Both lists scroll horizontally with reverseLayout set, so the first item sits at the end
        // edge rather than the start.
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        // The title is sent only once the map is ready, so a map that never loads leaves the title
        // unchanged.
        mMapView.getMapAsync(mMap -> {
            setTitle();

        });
        return view;
    }

    /**
     * Called from onResume. The overlay goes up before the request is queued and stays until the
     * callback closes it.
     */
    private void loadProfile() {

        openLoadingDialog();

        SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String serverToken = "Bearer " + pref.getString("user_server_token", "");

        Call<OnlyEngineerData> profileCall = MyWebService.retrofit.create(MyWebService.class).profile(serverToken);
        sendRequestProfile(profileCall);
    }

    private void sendRequestProfile(Call<OnlyEngineerData> profileCall) {

        // enqueue runs the request off the main thread and delivers onResponse or onFailure back
        // on it, so the callbacks can touch views directly.
        profileCall.enqueue(new Callback<OnlyEngineerData>() {


            @Override
            public void onResponse(@NonNull Call<OnlyEngineerData> call, @NonNull Response<OnlyEngineerData> response) {
                // isSuccessful covers 2xx codes. A null body or null data skips setData and leaves
                // the views as they were, but the overlay is still lifted.
                if (response.isSuccessful()) {
                    OnlyEngineerData appResponse = response.body();
                    if (appResponse != null) {

                        if (appResponse.getData() != null) {

                            setData(appResponse.getData());
                        }
                    }

                    closeLoadDialog();

                } else {

                    try {
                        if (response.errorBody() != null) {
                            closeLoadDialog();

                            // The error body is read as JSON and its message field is shown. A
                            // body that is not JSON, or has no message, throws, and the catch
                            // below shows that exception's text instead.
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
            public void onFailure(@NonNull Call<OnlyEngineerData> call, @NonNull Throwable t) {
                // Network or conversion failure: the overlay is lifted and a fixed Arabic message
                // is shown, with the details going only to the log.
                closeLoadDialog();

                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();

                Log.d("Retrofit", t.toString());

            }
        });
    }

    private void setData(EngineerData data){
        // A null or empty background URL leaves imageView1 showing whatever it had before.
        if (data.getBackgroundImage()!=null && !data.getBackgroundImage().isEmpty()){
            Picasso.get().load(data.getBackgroundImage()).fit().into(imageView1);
        }
        if (data.getLocation()!=null) {
            String location = data.getLocation();
            // Expects latitude first: "30.05,31.23" splits into two parts, which are parsed as
            // float and widened to double, giving LatLng(30.05, 31.23) to float precision. Text
            // that is not a number throws NumberFormatException here.
            String[] coordinates = location.split(",");
            if (coordinates.length >= 2) {
                if (coordinates[0] != null && coordinates[1] != null) {
                    disappearMap.setVisibility(View.VISIBLE);
                    this.location = new LatLng(Float.parseFloat(coordinates[0]), Float.parseFloat(coordinates[1]));
                    // The map may not be ready yet; getMapAsync answers once it is.
                    mMapView.getMapAsync(map -> {
                    // Each resume reloads the profile, so the marker of the last load goes first.
                    map.clear();
                    map.addMarker(new MarkerOptions().position(this.location)
                            .title("العنوان"));
                    // Centers on the pin at zoom level 15.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.location, 15));
                    });
                    getAddress(this.location);
                }
            }
        }
        // Defaults to zero stars when the rate is null or empty; "4.5" becomes 4.5 stars.
        float rate = 0F;
        if (data.getRate()!=null && !data.getRate().isEmpty()){
            rate = Float.parseFloat(data.getRate());
        }
        ratingBar1.setRating(rate);
        // Several values appear twice: the name in textView1 and textView5, and experience in
        // textView3 and, with a suffix, textView7. The city goes to textView2, textView9 and city,
        // and the area to quarter and textView10.
        textView1.setText(data.getName());
        if (data.getCity()!=null){
            textView2.setText(data.getCity().getName());
        }
        textView3.setText(data.getExperience());
        textView4.setText(data.getBio());
        // With no projects only the notice becomes visible; an adapter set by an earlier load is
        // not replaced.
        if (data.getProjects()!=null && data.getProjects().size()>0){
            noProjects.setVisibility(View.GONE);
            recyclerView3.setAdapter(new AddProjectsImagesAdapter(data.getProjects()));
        }
        else {
            noProjects.setVisibility(View.VISIBLE);
        }
        recyclerView1.setAdapter(new ItemButtonAdapter(data.getFields()));

        textView5.setText(data.getName());
        // Appends a fixed Arabic word after the experience value.
        textView7.setText(data.getExperience() + " سنوات ");
        if (data.getCategory()!=null){
            textView6.setText(data.getCategory().getName());
        }
        if (data.getCountry()!=null){
            textView8.setText(data.getCountry().getName());
            country.setText(data.getCountry().getName());
        }
        if (data.getCity()!=null){
            textView9.setText(data.getCity().getName());
            city.setText(data.getCity().getName());
        }
        quarter.setText(data.getArea());
        textView10.setText(data.getArea());

        if (data.getImage()!=null){
            Picasso.get().load(data.getImage()).fit().centerCrop().into(imageView3);
        }

        // Each load installs new listeners that capture this data object, so a click always uses
        // the links from the most recent load.
        facebook.setOnClickListener(v -> openUrlSocial(data.getFacebook()));

        youtube.setOnClickListener(v -> openUrlSocial(data.getYoutube()));

        instagram.setOnClickListener(v -> openUrlSocial(data.getInstagram()));

        twitter.setOnClickListener(v -> openUrlSocial(data.getTwitter()));

    }

    private void openUrlSocial(String url){
        if (url!=null && url.contains("com")) {
            // Links that mention facebook are rewritten to open in the Facebook app when it is
            // installed.
            if (url.contains("facebook")){url = getFacebookPageURL(MyApplication.getAppContext(), url);}

            Intent starter =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(starter);
            } catch (ActivityNotFoundException e) {
                // No app opens this link.
                Toast.makeText(MyApplication.getAppContext(), "عفوا لا يتوفر رابط صالح لفتحه", Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(MyApplication.getAppContext(), "عفوا لا يتوفر رابط صالح لفتحه", Toast.LENGTH_LONG).show();
        }
    }

    //method to get the right URL to use in the intent
    public String getFacebookPageURL(Context context , String facebookUrl) {
        String facebookID = facebookUrl.substring(facebookUrl.lastIndexOf("/") + 1);
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed, which
            // falls through to returning the web link unchanged.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                // The full web URL is passed as href, so this form does not depend on the
                // extracted ID.
                return "fb://facewebmodal/f?href=" + facebookUrl;
            } else { //older versions of fb app
                return "fb://page/" + facebookID;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            return facebookUrl; //normal web url
        }
    }

    @BindView(R.id.noProjects)
    TextView noProjects;

    private void openLoadingDialog() {

        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE applies to the whole activity window, so nothing on screen takes
            // touches until closeLoadDialog clears it.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoadDialog() {

        if (getActivity() != null) {
            // Clears the touch block set by openLoadingDialog and hides the overlay. This is
            // skipped when the fragment has no activity, as when a response arrives after detach.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from an app opened by a social link, sends a new
        // profile request and refills all views.
        loadProfile();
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


    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" صفحتي ");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement the listener fails at once with a
        // RuntimeException.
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
    @BindView(R.id.setLocationAddress)
    TextView setLocationAddress;

    private void getAddress(LatLng home) {
        // The coordinate is copied into locals before the thread starts, and the lambda reads
        // those rather than the location field.
        double mylatitude = home.latitude;
        double mylongitude = home.longitude;
        Locale locale = new Locale("ar", "EG"); // or any Locale that match with String language and country
        Geocoder geo = new Geocoder(MyApplication.getAppContext(), locale);
        // Geocoder may wait on the network, so it runs on its own thread and the text is set back
        // on the main thread. It asks for at most one result. An IOException is only logged, and
        // the address text stays unchanged.
        new Thread(() -> {
        try {
            List<Address> addresses;
            addresses = geo.getFromLocation(mylatitude, mylongitude, 1);
            // When the geocoder finds no address, the label keeps its previous text.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String addressStr = address.getAddressLine(0);//getAddressLine(0) =>display address when success
                // The fallback puts longitude first: latitude 30.05 and longitude 31.23 give the
                // text "31.23, 30.05".
                String shown = addressStr == null || addressStr.isEmpty() ? mylongitude + ", " + mylatitude : addressStr;
                setLocationAddress.post(() -> setLocationAddress.setText(shown));
            }

        } catch (IOException e) {

            e.printStackTrace();
        }
        }).start();
    }

}
