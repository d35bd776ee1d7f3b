package com.lormetia.mohandask.pojo;

import java.util.List;

/**
 * A subscription package; the packages answer carries them under "data". The duration is a
 * number in text, possibly with a fraction ("30.0").
 */
public class Package {
    private List<Package> data;
    private Integer id;
    private String cost;
    /**
     * Text because it may carry a fraction: "30.0" must be parsed as a decimal, since integer
     * parsing throws on it.
     */
    private String duration;

    public List<Package> getData() {
        return data;
    }

    public Integer getId() {
        return id;
    }

    public String getCost() {
        return cost;
    }

    public String getDuration() {
        return duration;
    }
}
