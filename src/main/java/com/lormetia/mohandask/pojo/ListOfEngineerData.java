package com.lormetia.mohandask.pojo;

import java.util.List;

/**
 * The timeline answer: the engineers under "data".
 */
public class ListOfEngineerData {
    /**
     * Null, not an empty list, when the answer lacks "data".
     */
    private List<EngineerData> data;

    public List<EngineerData> getData() {
        return data;
    }
}
