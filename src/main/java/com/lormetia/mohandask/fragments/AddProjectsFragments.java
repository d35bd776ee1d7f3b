/*
 * Lets a signed-in engineer manage images of past projects. On view creation it loads the profile
 * with a bearer token from shared preferences and shows its projects in a two-column grid whose
 * delete taps call back here. Picked images are compressed to JPEG and written to external
 * storage, then uploaded one at a time, each upload started from the previous one's success
 * callback, and the profile is reloaded after the last one. Each request shows a progress overlay
 * that also blocks touches on the whole window until its reply. The host must implement
 * OnFragmentInteractionListener, and storage permission is requested before the picker opens.
 */
package com.lormetia.mohandask.fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.adapters.AddMyProjectsImagesAdapter;
import com.lormetia.mohandask.pojo.EngineerData;
import com.lormetia.mohandask.pojo.OnlyEngineerData;
import com.lormetia.mohandask.pojo.Projects;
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

public class AddProjectsFragments extends Fragment implements AddMyProjectsImagesAdapter.RecyclerViewAddProjectsImagesClickListener {

    public static final String FRAGMENT_NAME = "AddProjectsFragments";


    @BindView(R.id.textView1)
    TextView addOtherImage;
    @BindView(R.id.sendMessage)
    Button completeButton;
    @BindView(R.id.recyclerView1)
    RecyclerView projectsRecycler;

    @BindView(R.id.signup_progress)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;

    /**
     * Index in projectImageFile of the file being uploaded; reset to 0 on each new selection and
     * advanced only after a successful upload.
     */
    private int fileLoaded = 0;
    /**
     * Authorization header value, rebuilt on each view creation from the stored token.
     */
    private String sendToken;
    private MyWebService webService;
    private View mView;
    /**
     * Compressed copies of the latest selection, in upload order.
     */
    private List<File> projectImageFile;
    /**
     * The projects last shown in the grid, indexed by delete position.
     */
    private List<Projects> projectsList;

    private OnFragmentInteractionListener mListener;


    public static AddProjectsFragments newInstance() {
        return new AddProjectsFragments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the earlier view when onCreateView runs again for the same instance; ButterKnife
        // rebinds the fields either way.
        if (mView == null) {
            mView = inflater.inflate(R.layout.add_projects_images, container, false);
        }
        ButterKnife.bind(this, mView);
        webService = MyWebService.retrofit.create(MyWebService.class);
        // A fresh list on each view creation drops any selection left from before.
        projectImageFile = new ArrayList<>();

        // Reads the server token from the private "User_Data" preferences, falling back to an
        // empty string when it is missing.
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        sendToken = "Bearer " + sharedPreferences.getString("user_server_token", "");

        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        projectsRecycler.setLayoutManager(gridLayoutManager);

        setTitle();
        LoadData();
        addOtherImage.setOnClickListener(view -> selectProfileImage());
        // The complete button only closes the hosting activity, since images are uploaded as soon
        // as they are picked.
        completeButton.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        return mView;
    }

    private void LoadData() {
        // The overlay opened here is closed from the reply or failure callback below.
        openLoadingDialog();
        Call<OnlyEngineerData> call = webService.profile(sendToken);
        sendRequestProfile(call);
    }

    private void sendRequestProfile(Call<OnlyEngineerData> call) {
        call.enqueue(new Callback<OnlyEngineerData>() {
            @Override
            public void onResponse(Call<OnlyEngineerData> call, Response<OnlyEngineerData> response) {

                // A successful reply refreshes the grid only when body and data are present, but
                // it closes the overlay either way.
                if (response.isSuccessful()) {

                    OnlyEngineerData onlyEngineerData = response.body();
                    if (onlyEngineerData != null && onlyEngineerData.getData() != null) {
                        setData(onlyEngineerData.getData());
                    }
                    closeLoadDialog();

                } else {

                    // Shows the "message" field of the JSON error body, or the exception's message
                    // when reading or parsing fails.
                    try {
                        if (response.errorBody() != null) {
                            closeLoadDialog();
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
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void setData(EngineerData engineerData) {
        // Null projects keep the previous adapter; the list and adapter are replaced only when
        // projects are present.
        if (engineerData.getProjects() != null) {
            projectsList = engineerData.getProjects();
            // The fragment is passed as the listener, so delete taps come back to
            // recyclerViewDeleteProjectsImagesClicked.
            AddMyProjectsImagesAdapter addMyProjectsImagesAdapter = new AddMyProjectsImagesAdapter(projectsList, true, this);
            projectsRecycler.setAdapter(addMyProjectsImagesAdapter);
        }
    }

    /**
     * Sends the fixed page title to the host, and does nothing while detached.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" إضافه سابقه الاعمال ");
        }

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Fails at once with a RuntimeException when the host lacks the listener, so the cast
        // cannot throw.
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
     * Both overlay methods check getActivity, so a reply that arrives after detach does not reach
     * for a missing window.
     */
    private void openLoadingDialog() {
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE stops the window from taking touches while a request runs;
            // closeLoadDialog must clear it, or the screen stays unresponsive.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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


    // Uploads the selected images one after another, starting at fileLoaded.
    private void addProjectImage() {

        // With 3 files, index 0 uploads, success bumps it to 1 and recurses, then to 2. At 2 the
        // index equals size minus one, so the profile reloads instead. An empty list sends
        // nothing.
        if (fileLoaded < projectImageFile.size()) {

            openLoadingDialog();
            // Each file goes as a "project_image" multipart part carrying its file name, and the
            // second argument of add_project is sent as null.
            RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), projectImageFile.get(fileLoaded));
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("project_image", projectImageFile.get(fileLoaded).getName(), mFile);

            webService.add_project(sendToken, null, fileToUpload).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {

                    // Status 201 is accepted along with any successful status. Any other status
                    // ends the chain at the current file without a message.
                    if (response.isSuccessful() || response.code() == 201) {
                        closeLoadDialog();
                        // The overlay closes between files and reopens for the next, so touches
                        // are briefly allowed between uploads.
                        if (fileLoaded == projectImageFile.size() - 1) {
                            LoadData();
                            Toast.makeText(MyApplication.getAppContext(), "تم التعديل بنجاح", Toast.LENGTH_SHORT).show();
                        } else {
                            fileLoaded++;
                            addProjectImage();
                        }
                    } else {
                        // A failed status clears the overlay too.
                        closeLoadDialog();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {

                    // A failed request ends the chain: fileLoaded stays at the failed index, and
                    // later files are not sent.
                    closeLoadDialog();
                    Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء الحذف، حاول مره أخري", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void recyclerViewDeleteProjectsImagesClicked(View view, int position) {

        // Deletes the project at the tapped position, sending its id as a string; on success it
        // reloads the profile so the grid and projectsList follow the server.
        openLoadingDialog();
        webService.deleteProject(sendToken, "" + projectsList.get(position).getId()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {

                // A reply that is not successful just closes the overlay, with no message.
                if (response.isSuccessful()) {
                    LoadData();
                    Toast.makeText(MyApplication.getAppContext(), "تم الحزف بنجاح", Toast.LENGTH_SHORT).show();
                }
                closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطأ أثناء الحذف، حاول مره أخري", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void selectProfileImage() {

        if (getActivity() != null) {
            // Only WRITE_EXTERNAL_STORAGE is checked here. When it is not granted, setPermission
            // asks for it and re-enters this method once it is granted.
            int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                setPermission();
            } else {
                TedBottomPicker.Builder builder = new TedBottomPicker.Builder(getActivity())
                        .setOnMultiImageSelectedListener(uriList -> {
                            // A new selection replaces the previous one and restarts uploading
                            // from index 0.
                            projectImageFile.clear();
                            fileLoaded = 0;
                            for (int i = 0; i < uriList.size(); i++) {
                                Bitmap bitmap = null;
                                try {
                                    // Each image is loaded as a full bitmap and re-encoded as JPEG
                                    // at quality 40 to shrink the upload.
                                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uriList.get(i));
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                                    byte[] myByteArray = stream.toByteArray();

                                    // Files are named by selection index at the root of external
                                    // storage, so each new selection overwrites the files of the
                                    // previous one at the same index.
                                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test" + i + ".jpg");
                                    f.createNewFile();
                                    try (FileOutputStream fos = new FileOutputStream(f)) {
                                        fos.write(myByteArray);
                                    }

                                    projectImageFile.add(f);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MyApplication.getAppContext(), "تعذر حفظ صوره لرفعها", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // The chain starts only after every selected image has been processed.
                            addProjectImage();
                        })
                        .setPeekHeight(1400)
                        .showTitle(true)
                        .setTitle("آختر اكتر من صوره لاعمالك السابقه")
                        .setEmptySelectionText("انت لم تختار اى صوره حتى الان")
                        .showCameraTile(false)
                        .setCompleteButtonText("Done");
                // The picker is shown through the child fragment manager, so it belongs to this
                // fragment.
                builder.create().show(getChildFragmentManager());
            }
        }

    }

    private void setPermission() {
        if (getActivity() != null) {
            // A denial does nothing here; TedPermission shows the denied message set below.
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // After a grant the permission check passes, so the picker opens.
                    selectProfileImage();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                }
            };
            // Requests write and read storage permissions together.
            TedPermission.with(getActivity())
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }
}
