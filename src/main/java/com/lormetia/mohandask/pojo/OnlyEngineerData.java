package com.lormetia.mohandask.pojo;

/**
 * The answer that carries one engineer under "data".
 */
public class OnlyEngineerData {
    /**
     * Null when the answer carries no "data" object.
     */
    private EngineerData data;

    public EngineerData getData() {
        return data;
    }
}
