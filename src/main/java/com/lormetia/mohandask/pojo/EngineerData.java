/*
 * Holds one engineer's profile as Gson reads it from JSON. Fields are filled by reflection through
 * their JSON names, and the class offers only getters, so a screen can read a profile but not
 * change it. Any key missing from an answer leaves its field null, and that includes the boxed id
 * and both lists.
 */
package com.lormetia.mohandask.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An engineer's profile as the timeline, profile and me answers give it. The location is
 * "latitude,longitude".
 */
public class EngineerData {
    private Integer id;
    private String name;
    private String username;
    private String email;
    private String phone;
    private String whatsapp;
    private String experience;
    private String bio;
    /**
     * The rating arrives as text, not a number, so a reader must parse it before using it as a
     * value.
     */
    private String rate;
    private String area;
    private String location;
    private String image;
    /**
     * The JSON key is background_image; without this annotation Gson would look for
     * backgroundImage and leave the field null.
     */
    @SerializedName("background_image")
    private String backgroundImage;
    private String resume;
    private String facebook;
    private String twitter;
    private String instagram;
    private String youtube;
    /**
     * City, country and category are nested objects with an id and a name, the same Item type the
     * choice lists use.
     */
    private Item city;
    private Item country;
    private Item category;
    private List<Field> fields;
    private List<Projects> projects;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getExperience() {
        return experience;
    }

    public String getBio() {
        return bio;
    }

    public String getRate() {
        return rate;
    }

    public String getArea() {
        return area;
    }

    public String getLocation() {
        return location;
    }

    public String getImage() {
        return image;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getResume() {
        return resume;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getYoutube() {
        return youtube;
    }

    public Item getCity() {
        return city;
    }

    public Item getCountry() {
        return country;
    }

    public Item getCategory() {
        return category;
    }

    public List<Field> getFields() {
        return fields;
    }

    public List<Projects> getProjects() {
        return projects;
    }
}
