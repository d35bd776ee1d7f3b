/*
 * Checks connectivity through the system ConnectivityManager, and shows a fixed long toast through
 * the application context when there is none.
 */
package com.lormetia.mohandask.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lormetia.mohandask.MyApplication;

public class NetworkHelper {

    public static boolean hasNetworkAccess(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Counts a network that is still connecting as available, not just a connected
                // one; a missing manager, no active network or any exception from the lookup gives
                // false.
                if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static void networkMessage() {
        Toast.makeText(MyApplication.getAppContext(), "من فضلك فعل خدمة البيانات اولا ", Toast.LENGTH_LONG).show();
    }
}
