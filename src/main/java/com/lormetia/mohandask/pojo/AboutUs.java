package com.lormetia.mohandask.pojo;

/**
 * The about-us text; the answer carries it under "data".
 */
public class AboutUs {
    /**
     * The outer answer object holds the text in this nested instance, and title and content are
     * read from getData().
     */
    private AboutUs data;
    private String title;
    private String content;

    public AboutUs getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
