package com.lormetia.mohandask.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The register answer: the new user under "data", with the access token that signs later
 * requests.
 */
public class User {
    private User data;
    private String name;
    private String phone;
    private String image;
    private String firebase;
    /**
     * The server's key is access_token; without this mapping the token reads as null and later
     * requests carry none.
     */
    @SerializedName("access_token")
    private String accessToken;

    public User getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public String getFirebase() {
        return firebase;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
