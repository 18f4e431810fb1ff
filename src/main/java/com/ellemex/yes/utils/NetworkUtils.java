/*
 * Reports whether the device has a connected active network, asked through ConnectivityManager
 * from a singleton that keeps no state.
 */
package com.ellemex.yes.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkAvailable(Context context) {
        // A null context, a missing service or no active network each yield false instead of
        // throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
