/*
 * Declares the app's REST API as a Retrofit interface in which each method maps to one endpoint
 * under a single base URL. A shared Retrofit instance is wired to an OkHttp client from the
 * application and uses Gson for JSON. Each method returns an unstarted Call: the request goes out
 * only when the caller executes or enqueues it, and Gson then turns the response body into the
 * named model class. Authenticated endpoints take the token as an Authorization header argument,
 * so the caller must pass it on each call. Inputs travel as form fields, multipart parts or query
 * parameters depending on the endpoint.
 */
package com.lormetia.mohandask.utils;

import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.pojo.AboutUs;
import com.lormetia.mohandask.pojo.BankAccount;
import com.lormetia.mohandask.pojo.Category;
import com.lormetia.mohandask.pojo.EditProfile;
import com.lormetia.mohandask.pojo.Item;
import com.lormetia.mohandask.pojo.ListOfEngineerData;
import com.lormetia.mohandask.pojo.NotificationItem;
import com.lormetia.mohandask.pojo.OnlyEngineerData;
import com.lormetia.mohandask.pojo.Payment;
import com.lormetia.mohandask.pojo.Slider;
import com.lormetia.mohandask.pojo.SocialItem;
import com.lormetia.mohandask.pojo.User;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyWebService {
    /**
     * Retrofit requires the trailing slash and throws otherwise; relative paths resolve against
     * it, so "login" becomes .../api/login.
     */
    String BASE_URL = "https://www.api-host.example/api/";

    /**
     * Interface fields are implicitly static and final, so this instance is built once when the
     * interface is first initialized and shared by every user of it.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(MyApplication.client().build())
            .addConverterFactory(GsonConverterFactory.create())
            .build();


    /**
     * Sends the credentials and the firebase value as URL-encoded form fields; a null field value
     * is left out of the body.
     */
    @FormUrlEncoded
    @POST("login")
    Call<User> login
            (
                    @Field("username") String email,
                    @Field("password") String password,
                    @Field("firebase") String firebase
            );

    /**
     * Multipart so the optional images can travel with the text fields; a null part is left
     * out of the request rather than sent empty.
     */
    @Multipart
    @POST("register")
    Call<User> signUp
            (
                    // Main
                    @Part("name") RequestBody name,
                    @Part("phone") RequestBody phone,
                    @Part("whatsapp") RequestBody whatsapp,
                    @Part("email") RequestBody email,
                    @Part("experience") RequestBody experience,
                    @Part("bio") RequestBody bio,
                    @Part("country_id") RequestBody country_id,
                    @Part("city_id") RequestBody city_id,

                    @Part("category_id") RequestBody category_id,
                    @Part("field_ids") RequestBody field_ids,
                    @Part("area") RequestBody area,
                    @Part("facebook") RequestBody facebook,
                    @Part("twitter") RequestBody twitter,
                    @Part("instagram") RequestBody instagram,
                    @Part("youtube") RequestBody youtube,

                    // images
                    @Part MultipartBody.Part img,
                    @Part MultipartBody.Part img2,
                    @Part MultipartBody.Part img3,

                    // Login
                    @Part("username") RequestBody username,
                    @Part("password") RequestBody password,
                    @Part("password_confirmation") RequestBody password_confirmation,
                    @Part("location") RequestBody location,

                    // Package
                    @Part("package_id") RequestBody package_id,
                    @Part("payment_id") RequestBody payment_id,
                    @Part MultipartBody.Part receipt
            );

    /**
     * Takes the same parts as signUp plus the token header; any part passed as null, images
     * included, is dropped, so callers can send only the fields they have.
     */
    @Multipart
    @POST("edit_profile")
    Call<EditProfile> editProfile
            (
                    // Main
                    @Header("Authorization") String token,
                    @Part("name") RequestBody name,
                    @Part("phone") RequestBody phone,
                    @Part("whatsapp") RequestBody whatsapp,
                    @Part("email") RequestBody email,
                    @Part("experience") RequestBody experience,
                    @Part("bio") RequestBody bio,
                    @Part("country_id") RequestBody country_id,
                    @Part("city_id") RequestBody city_id,

                    @Part("category_id") RequestBody category_id,
                    @Part("field_ids") RequestBody field_ids,
                    @Part("area") RequestBody area,
                    @Part("facebook") RequestBody facebook,
                    @Part("twitter") RequestBody twitter,
                    @Part("instagram") RequestBody instagram,
                    @Part("youtube") RequestBody youtube,

                    // images
                    @Part MultipartBody.Part img,
                    @Part MultipartBody.Part img2,
                    @Part MultipartBody.Part img3,

                    // Login
                    @Part("username") RequestBody username,
                    @Part("password") RequestBody password,
                    @Part("password_confirmation") RequestBody password_confirmation,
                    @Part("location") RequestBody location,

                    // Package
                    @Part("package_id") RequestBody package_id,
                    @Part("payment_id") RequestBody payment_id,
                    @Part MultipartBody.Part receipt
            );

    /**
     * Sends no Authorization header, and reads the response as a plain Object, so Gson yields maps
     * and lists rather than typed fields.
     */
    @Multipart
    @POST("donate")
    Call<Object> donate
            (
                    @Part("name") RequestBody name,
                    @Part("phone") RequestBody phone,
                    @Part("notes") RequestBody notes,
                    @Part("donation_date") RequestBody date,
                    @Part MultipartBody.Part img
            );

    /**
     * Sends the project address and one image part under the caller's token.
     */
    @Multipart
    @POST("add_project")
    Call<Object> add_project
            (
                    @Header("Authorization") String token,
                    @Part("address") RequestBody address,
                    @Part MultipartBody.Part img
            );

    /**
     * The id fills the {id} segment, so id "7" gives rate/7; no token is sent with this request.
     */
    @FormUrlEncoded
    @POST("rate/{id}")
    Call<Object> sendRate
            (
                    @Path("id") String id,
                    @Field("rate") String rate
            );

    /**
     * The message text goes out under the form key "content".
     */
    @FormUrlEncoded
    @POST("send_contact_us")
    Call<Object> sendMessage
            (
                    @Header("Authorization") String token,
                    @Field("name") String name,
                    @Field("email") String email,
                    @Field("subject") String subject,
                    @Field("content") String message
            );

    /**
     * Each filter is optional: a null argument drops that query parameter, so passing all four as
     * null requests the timeline without filters.
     */
    @GET("timeline")
    Call<ListOfEngineerData> getTimeLine
            (
                    @Query("country_id") String country,
                    @Query("city_id") String city,
                    @Query("field_id") String major,
                    @Query("category_id") String category
            );

    /**
     * Returns the data for the account that owns the token.
     */
    @GET("me")
    Call<OnlyEngineerData> profile(@Header("Authorization") String token);

    /**
     * Reuses the OnlyEngineerData model for another engineer chosen by id.
     */
    @GET("profile")
    Call<OnlyEngineerData> getEngineerData
            (
                    @Header("Authorization") String token,
                    @Query("id") String id
            );

    @GET("notifications")
    Call<NotificationItem> getNotifications
            (
                    @Header("Authorization") String token
            );

    /**
     * Deletion is requested with a GET that carries the project id as a query parameter.
     */
    @GET("delete_project")
    Call<Object> deleteProject
            (
                    @Header("Authorization") String token,
                    @Query("project_id") String projectId
            );

    /*__________________________________
                    GET
 _________________________________*/

    @GET("countries")
    Call<Item> getCountries();

    /**
     * Cities are fetched per country, so a country id must be known before this call.
     */
    @GET("cities")
    Call<Item> getCities(@Query("country_id") String id);

    @GET("contact_links")
    Call<SocialItem> contactLinks();

    @GET("fields")
    Call<Item> getFields();

    @GET("categories")
    Call<Item> getCategories();

    /**
     * Hits the same "categories" endpoint as getCategories but maps the JSON onto Category, for
     * callers that need that shape instead of Item.
     */
    @GET("categories")
    Call<Category> getCategoriesSlider();

    /**
     * Fully qualified because the simple name Package would otherwise resolve to
     * java.lang.Package.
     */
    @GET("packages")
    Call<com.lormetia.mohandask.pojo.Package> getPackages();

    @GET("payments")
    Call<Payment> getPayments();

    @GET("bankAccount")
    Call<BankAccount> getBankAccount();

    @GET("sliders")
    Call<Slider> getSlider();

    @GET("aboutus")
    Call<AboutUs> aboutUs();

}
