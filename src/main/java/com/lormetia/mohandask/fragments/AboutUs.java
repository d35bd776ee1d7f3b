/*
 * Shows the app's about page. When the view is created it fetches a title and content text and a
 * list of social links from the web service, each by its own asynchronous Retrofit call, and fills
 * two text views and a horizontal RecyclerView from the replies. The host activity must implement
 * OnFragmentInteractionListener, which onAttach stores so setTitle can push the page title.
 * Tapping a link row opens it with an ACTION_VIEW intent; links containing "facebook" are first
 * rewritten into a form the Facebook app can open when it is installed.
 */
package com.lormetia.mohandask.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.adapters.SocialAdapter;
import com.lormetia.mohandask.pojo.SocialItem;
import com.lormetia.mohandask.utils.MyWebService;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUs extends Fragment implements SocialAdapter.RecyclerViewClickListener {

    public static final String FRAGMENT_NAME = "AboutUs";

    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.socialRecycler)
    RecyclerView buttonRecycler;


    /**
     * Root view kept for the life of the fragment instance, so the layout is inflated only once;
     * ButterKnife still rebinds the fields to it on every onCreateView.
     */
    private View mView;
    /**
     * Set from the social reply and handed to the adapter, so click positions index the same list;
     * it stays null until that reply arrives.
     */
    private List<SocialItem> socialItemList;
    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;


    public static AboutUs newInstance() {
        return new AboutUs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When onCreateView runs again for the same instance, the earlier view is reused rather
        // than inflated anew.
        if (mView == null) {
            mView = inflater.inflate(R.layout.aboutus_fragment, container, false);
        }
        ButterKnife.bind(this, mView);


        // HORIZONTAL lays the social buttons out in a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        buttonRecycler.setLayoutManager(linearLayoutManager);

        // onAttach runs before onCreateView in the fragment lifecycle, so the listener is normally
        // set by now.
        setTitle();
        // The two requests run independently, and either reply may arrive first.
        LoadData();
        loadSocial();
        return mView;
    }

    private void LoadData() {
        MyWebService myWebService = MyWebService.retrofit.create(MyWebService.class);
        Call<com.lormetia.mohandask.pojo.AboutUs> call = myWebService.aboutUs();
        sendRequestAboutUs(call);
    }

    private void sendRequestAboutUs(Call<com.lormetia.mohandask.pojo.AboutUs> call) {

        call.enqueue(new Callback<com.lormetia.mohandask.pojo.AboutUs>() {

            @Override
            public void onResponse(Call<com.lormetia.mohandask.pojo.AboutUs> call, Response<com.lormetia.mohandask.pojo.AboutUs> response) {

                // Only a successful reply with a non-null body and non-null data fills the texts;
                // otherwise the views keep whatever the layout gave them.
                if (response.isSuccessful()) {

                    com.lormetia.mohandask.pojo.AboutUs aboutUs = response.body();
                    if (aboutUs != null && aboutUs.getData() != null) {
                        textView1.setText(aboutUs.getData().getTitle());
                        textView2.setText(aboutUs.getData().getContent());
                    }

                } else {

                    // The error body is parsed as JSON and its "message" field is shown; if
                    // reading or parsing throws, the exception's own message is shown instead.
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    Log.d("Retrofit", "Failed");
                    Log.d("Retrofit", response.toString());
                }
            }


            @Override
            public void onFailure(Call<com.lormetia.mohandask.pojo.AboutUs> call, Throwable t) {

                // A network or conversion failure shows a fixed toast and logs the throwable.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void loadSocial() {

        MyWebService myWebService = MyWebService.retrofit.create(MyWebService.class);
        Call<SocialItem> call = myWebService.contactLinks();
        sendRequestSocial(call);
    }

    private void sendRequestSocial(Call<SocialItem> call) {
        call.enqueue(new Callback<SocialItem>() {
            @Override
            public void onResponse(Call<SocialItem> call, Response<SocialItem> response) {

                if (response.isSuccessful()) {
                    SocialItem socialItems = response.body();

                    // A null body or null data leaves the list null and sets no adapter, so no
                    // rows show and no clicks can arrive.
                    if (socialItems != null && socialItems.getData() != null) {
                        socialItemList = socialItems.getData();

                        // The fragment itself is the click listener, so taps on a row come back to
                        // recyclerViewListClicked.
                        SocialAdapter socialAdapter = new SocialAdapter(socialItemList, AboutUs.this);
                        buttonRecycler.setAdapter(socialAdapter);
                    }

                } else {

                    try {
                        if (response.errorBody() != null) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SocialItem> call, Throwable t) {
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل مواقع التواصل من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Sends the fixed page title to the host, and does nothing while detached.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" عن التطبيق ");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a RuntimeException when the host lacks the listener, so the cast
        // below cannot throw.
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

    @Override
    public void recyclerViewListClicked(View v, int position) {
        // The position comes from the adapter built over socialItemList, so it points at the
        // tapped item.
        String url = socialItemList.get(position).getLink();
        // The test is a plain substring match on the whole link.
        if (url.contains("facebook")) {
            url = getFacebookPageURL(MyApplication.getAppContext(), url);
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // If no app can handle the URI, startActivity throws ActivityNotFoundException, which is
        // caught to show a toast instead of crashing.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No app opens this link.
            Toast.makeText(MyApplication.getAppContext(), "عفوا لا يتوفر رابط صالح لفتحه", Toast.LENGTH_LONG).show();
        }
    }

    public String getFacebookPageURL(Context context, String url) {

        String urlToUse;

        String FACEBOOK_PAGE_ID = url.substring(url.lastIndexOf("/") + 1);
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is absent, and
            // that selects the plain link in the catch.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Versions at or above this code get the facewebmodal form carrying the full link,
            // while older ones get the page form built from the id.
            if (versionCode >= 3002850) {

                urlToUse = "fb://facewebmodal/f?href=" + url;
            } else {

                urlToUse = "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            urlToUse = url;
        }
        return urlToUse;
    }

}
