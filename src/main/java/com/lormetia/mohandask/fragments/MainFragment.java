/*
 * Shows a list of engineers fetched from the web service and lets the user filter it by category,
 * field, country and city from a bottom sheet. onCreateView builds the list and adapter, binds the
 * views and starts the first timeline load, and onResume reloads the timeline with the current
 * filters. Opening the sheet requests the category, field and country options, and each response
 * installs a popup on its sheet button that writes the chosen id into a static filter string.
 * Picking a country requests that country's cities, and the search button reloads the timeline
 * with all four strings. A touch-blocking overlay is shown around requests and hidden by their
 * callbacks.
 */
package com.lormetia.mohandask.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.activities.UserDetailsActivity;
import com.lormetia.mohandask.adapters.MainProductAdapter;
import com.lormetia.mohandask.pojo.EngineerData;
import com.lormetia.mohandask.pojo.Item;
import com.lormetia.mohandask.pojo.ListOfEngineerData;
import com.lormetia.mohandask.utils.MyWebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends Fragment implements MainProductAdapter.RecyclerViewClickListener {
    public static final String FRAGMENT_NAME = "MainFragment";

    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.RecyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.imageViewSheet1)
    ImageView imageViewSheet1;
    @BindView(R.id.buttonSheet1)
    Button buttonSheet1;
    @BindView(R.id.buttonSheet2)
    Button buttonSheet2;
    @BindView(R.id.buttonSheet3)
    Button buttonSheet3;
    @BindView(R.id.buttonSheet4)
    Button buttonSheet4;
    @BindView(R.id.buttonSheet5)
    Button buttonSheet5;
    @BindView(R.id.bottom_sheet1)
    View bottomSheet1;
    /**
     * Set in bottomSheetBehavior from onCreateView; the button1 listener uses it, so it must exist
     * before that button can be tapped.
     */
    private BottomSheetBehavior mBottomSheetBehavior1;

    private OnFragmentInteractionListener mListener;
    /**
     * Its indices match the adapter rows, so recyclerViewListClicked can look up the tapped
     * engineer here; each successful timeline load replaces it.
     */
    private List<EngineerData> engineerDataList;
    private MainProductAdapter recyclerAdapter1;


    private MyWebService webService;

    /**
     * These filters are static, so every instance shares them and they outlive a recreated
     * fragment; null is what gets sent when nothing is chosen.
     */
    private static String categoryString;
    private static String fieldString;
    private static String countryString;
    private static String cityString;
    /**
     * Each option list holds the server items plus one appended entry with a null id.
     */
    private List<Item> categoryList;
    private List<Item> fieldList;
    private List<Item> countryList;
    private List<Item> cityList;


    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Sets the category filter and resets the other three, so a fresh category view never keeps an
     * older field, country or city choice.
     */
    public static MainFragment newInstance(String category) {
        categoryString = category;
        fieldString = null;
        countryString = null;
        cityString = null;
        return new MainFragment();
    }


    /**
     * Leaves all four static filters as the previous instance left them.
     */
    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        ButterKnife.bind(this, view);

        // The adapter starts with this empty list; later loads hand it a new list through
        // changeList.
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        engineerDataList = new ArrayList<>();
        recyclerAdapter1 = new MainProductAdapter(getContext(), engineerDataList, this);
        recyclerView1.setAdapter(recyclerAdapter1);

        // Created here so the country handler's clear() has a list to work on before any city
        // response has arrived.
        cityList = new ArrayList<>();

        // onAttach has already run, so mListener is set when the title is pushed.
        setTitle();

        // The service must exist before firstLoad and before any sheet request is built.
        webService = MyWebService.retrofit.create(MyWebService.class);
        firstLoad();


        bottomSheetBehavior();

        button1.setOnClickListener(view1 -> {
            bottomSheet1.setVisibility(View.VISIBLE);
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Every tap sends the option requests again, and their responses replace the popup
            // listeners on the sheet buttons.
            setSearchItems();
        });
        // Hiding the sheet keeps the chosen filters; they only take effect when buttonSheet5
        // reloads the timeline.
        imageViewSheet1.setOnClickListener(v -> bottomSheet1.setVisibility(View.GONE));


        return view;
    }

    private void bottomSheetBehavior() {
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet1);
        // Every state this callback handles forces the sheet visible; only imageViewSheet1 and
        // buttonSheet5 set it to GONE.
        mBottomSheetBehavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet1.setVisibility(View.VISIBLE);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheet1.setVisibility(View.VISIBLE);
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet1.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {

            }
        });
    }

    private void setSearchItems() {

        openLoadingDialog();

        // One overlay is opened for three requests, and each callback closes it, so it disappears
        // when the first of them completes.
        sendRequestcall(webService.getCategories(), 0);
        sendRequestcall(webService.getFields(), 1);
        sendRequestcall(webService.getCountries(), 2);

        // Search reloads the timeline with whatever filter strings are set now, then hides the
        // sheet.
        buttonSheet5.setOnClickListener(view -> {
            firstLoad();
            bottomSheet1.setVisibility(View.GONE);
        });
    }

    /**
     * requestCode picks the handler for the body: 0 categories, 1 fields, 2 countries, 3 cities; a
     * null body is ignored.
     */
    private void sendRequestcall(Call<Item> call, int requestCode) {
        call.enqueue(new Callback<Item>() {
            @Override
            public void onResponse(@NonNull Call<Item> call, @NonNull Response<Item> response) {

                if (response.isSuccessful()) {
                    Item allData = response.body();

                    if (allData != null) {

                        switch (requestCode) {
                            case 0:
                                setCategoriesData(allData);
                                break;
                            case 1:
                                setFieldsData(allData);
                                break;
                            case 2:
                                setCountriesData(allData);
                                break;
                            case 3:
                                setCitiesData(allData);
                                break;
                        }

                    }

                } else {

                    try {
                        if (response.errorBody() != null) {
                            // The error body is read as a JSON object with a "message" key; if
                            // parsing fails or the key is absent, the exception text is shown
                            // instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
                // Runs for success, null body and error alike, so the overlay never stays up after
                // a response.
                closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<Item> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void setCategoriesData(Item allData) {
        categoryList = allData.getData();
        // The null-id entry is added last, so it shows at the bottom of the popup, and choosing it
        // sets the category back to null.
        categoryList.add(new Item(null, "مسح الاختيار"));

        buttonSheet1.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getContext(), view);
            for (Item item : categoryList) {
                popup.getMenu().add(item.getName());
            }
            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                for (Item item : categoryList) {
                    // Matching is by displayed name; if two items share a name every match writes,
                    // so the later one wins, e.g. A with id 3 then A with id 7 leaves "7".
                    if (item.getName().equals(menuItem.getTitle())) {
                        buttonSheet1.setText(menuItem.getTitle());
                        if (item.getId() != null) {
                            // String concatenation turns the id into the filter text, e.g. 12
                            // becomes "12".
                            categoryString = "" + item.getId();
                        } else {
                            categoryString = null;
                        }
                    }
                }
                return true;
            });

        });

    }

    private void setFieldsData(Item allData) {
        fieldList = allData.getData();
        fieldList.add(new Item(null, "مسح الاختيار"));
        buttonSheet2.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getContext(), view);
            for (Item item : fieldList) {
                popup.getMenu().add(item.getName());
            }
            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                for (Item item : fieldList) {
                    if (item.getName().equals(menuItem.getTitle())) {
                        buttonSheet2.setText(menuItem.getTitle());
                        if (item.getId() != null) {
                            fieldString = "" + item.getId();
                        } else {
                            fieldString = null;
                        }
                    }
                }
                return true;
            });

        });
    }

    private void setCountriesData(Item allData) {
        countryList = allData.getData();
        countryList.add(new Item(null, "مسح الاختيار"));
        buttonSheet3.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getContext(), view);
            for (Item item : countryList) {
                popup.getMenu().add(item.getName());
            }
            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                for (Item item : countryList) {
                    if (item.getName().equals(menuItem.getTitle())) {
                        buttonSheet3.setText(menuItem.getTitle());
                        if (item.getId() != null) {
                            countryString = "" + item.getId();
                            // A new country drops the old city choice and city list before
                            // requesting that country's cities; the response (code 3) then
                            // replaces cityList and rebinds buttonSheet4.
                            buttonSheet4.setText(null);
                            cityString = null;
                            cityList.clear();
                            sendRequestcall(webService.getCities(countryString), 3);
                        } else {
                            // Clearing the country also clears the city, since cities are only
                            // loaded for a chosen country.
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

    private void setCitiesData(Item allData) {
        // Replaces the empty list made in onCreateView, so later country picks clear this list
        // instead.
        cityList = allData.getData();
        cityList.add(new Item(null, "مسح الاختيار"));
        buttonSheet4.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getContext(), view);
            for (Item item : cityList) {
                popup.getMenu().add(item.getName());
            }
            popup.show();

            popup.setOnMenuItemClickListener(menuItem -> {
                for (Item item : cityList) {
                    if (item.getName().equals(menuItem.getTitle())) {
                        buttonSheet4.setText(menuItem.getTitle());
                        if (item.getId() != null) {
                            cityString = "" + item.getId();
                        } else {
                            cityString = null;
                        }
                    }
                }
                return true;
            });

        });
    }


    /**
     * Shows the overlay before loading; onResume calls loadTimeLine directly and so reloads
     * without it.
     */
    private void firstLoad() {
        openLoadingDialog();
        loadTimeLine();
    }


    private void loadTimeLine() {
        // Arguments go in the order country, city, field, category, with null for any filter not
        // chosen.
        Call<ListOfEngineerData> listCall = webService.getTimeLine(countryString, cityString, fieldString, categoryString);

        sendRequestTimeLine(listCall);
    }

    private void sendRequestTimeLine(Call<ListOfEngineerData> call) {
        call.enqueue(new Callback<ListOfEngineerData>() {
            @Override
            public void onResponse(@NonNull Call<ListOfEngineerData> call, @NonNull Response<ListOfEngineerData> response) {
                if (response.isSuccessful()) {
                    ListOfEngineerData data = response.body();
                    // A null body or a null list both show the noData message; an empty list hides
                    // it and shows no rows.
                    if (data != null && data.getData() != null) {

                        // Keeping this field on the same list as the adapter makes click positions
                        // index the engineer that was shown.
                        engineerDataList = data.getData();
                        noData.setVisibility(View.GONE);
                        recyclerAdapter1.changeList(engineerDataList);
                        recyclerAdapter1.notifyDataSetChanged();

                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noData.setText(MyApplication.getAppContext().getResources().getString(R.string.noData));
                    }

                    closeLoadDialog();
                } else if (response.code() == 401) {
                    closeLoadDialog();
                    MyApplication.logout();
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول اولا ", Toast.LENGTH_LONG).show();

                } else {
                    closeLoadDialog();
                    noData.setVisibility(View.VISIBLE);
                    noData.setText(MyApplication.getAppContext().getResources().getString(R.string.noData));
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
            public void onFailure(@NonNull Call<ListOfEngineerData> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }


    /**
     * Sends the screen title to the host; does nothing when detached.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction("الرئيسية");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so mListener is
        // non-null while attached.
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
        // Cleared so setTitle skips the host after detach.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh fragment loads twice: firstLoad in onCreateView, then
        // here.
        loadTimeLine();
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {

        // Opens details only when hosted by MainActivity, passing the engineer id as a string
        // under UserDetailsActivity.USERID.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            Intent in = new Intent(getActivity(), UserDetailsActivity.class);
            in.putExtra(UserDetailsActivity.USERID, "" + engineerDataList.get(position).getId());
            startActivity(in);
        }

    }


    /**
     * The overlay plus FLAG_NOT_TOUCHABLE blocks every touch on the window until closeLoadDialog
     * clears it; both do nothing while no activity is attached.
     */
    private void openLoadingDialog() {
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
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

}
