/*
 * Checks network state through the system ConnectivityManager.
 */
package com.privenex.spintoearn.utills;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {

    /**
     * whether there is a connected active network
     */
    public static boolean isConnection(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that case counts
        // as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
