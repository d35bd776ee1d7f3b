package com.lormetia.mohandask.pojo;

/**
 * The edit_profile answer: {"data": true} when the changes were saved.
 */
public class EditProfile {
    /**
     * Gson leaves this false when the answer has no "data" key.
     */
    private boolean data;

    public boolean getData() {
        return data;
    }
}
