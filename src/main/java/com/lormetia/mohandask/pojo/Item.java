package com.lormetia.mohandask.pojo;

import java.util.List;

/**
 * A named choice from the server's lists (countries, cities, categories, fields); the list answer
 * carries its items under "data". A null id marks the "clear the choice" entry the screens add.
 */
public class Item {
    private Integer id;
    private String name;
    private List<Item> data;

    /**
     * Lets screens build entries such as the clear-choice one with a null id; data stays null
     * here.
     */
    public Item(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Item> getData() {
        return data;
    }
}
