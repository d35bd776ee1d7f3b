package com.lormetia.mohandask;

/**
 * Implemented by every activity that hosts the app's fragments; a fragment hands its title up
 * through it.
 */
public interface OnFragmentInteractionListener {
    /**
     * The hosts shown here pass the title straight to setTitle().
     */
    void onFragmentInteraction(String title);
}
