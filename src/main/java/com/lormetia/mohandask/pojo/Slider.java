package com.lormetia.mohandask.pojo;

import java.util.List;

/**
 * A page of the start screen's slider; the sliders answer carries them under "data".
 */
public class Slider {
    /**
     * The sliders answer reuses this class: the outer object fills data, each page the other
     * fields.
     */
    private List<Slider> data;
    private String image;
    private String title;
    private String content;

    public List<Slider> getData() {
        return data;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
