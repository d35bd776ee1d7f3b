package com.lormetia.mohandask.pojo;

/**
 * A project image of an engineer.
 */
public class Projects {
    private Integer id;
    /**
     * The snake-case name matches the server's key, so Gson needs no annotation.
     */
    private String image_path;

    public Integer getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }
}
