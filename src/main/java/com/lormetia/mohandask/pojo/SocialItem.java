package com.lormetia.mohandask.pojo;

import java.util.List;

/**
 * A contact link of the app's makers; the contact_links answer carries them under "data".
 */
public class SocialItem {
    /**
     * Set on the outer answer object; the links inside carry name and link.
     */
    private List<SocialItem> data;
    private String name;
    private String link;

    public List<SocialItem> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
