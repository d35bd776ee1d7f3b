package com.lormetia.mohandask.pojo;

/**
 * One of an engineer's fields of work.
 */
public class Field {
    /**
     * Boxed, so an id missing from the answer reads as null.
     */
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
