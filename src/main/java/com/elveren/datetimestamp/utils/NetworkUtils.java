/*
 * Reports whether the device has a usable network, using ElveRenApp.instance as the Context. On
 * API 29 and above it checks the transport types of the active network; below that it asks the
 * older NetworkInfo API whether the active network is connected.
 */
package com.elveren.datetimestamp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.elveren.datetimestamp.ElveRenApp;

public final class NetworkUtils {
    public static boolean isNetworkAvailable() {
        ElveRenApp app;
        synchronized (ElveRenApp.class) {
            app = ElveRenApp.instance;
        }
        // Before the application instance has been set, the check answers false instead of
        // failing.
        if (app == null) {
            return false;
        }
        Context appContext;
        synchronized (ElveRenApp.class) {
            appContext = ElveRenApp.instance;
        }

        ConnectivityManager connectivityManager
                = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // Cellular, Wi-Fi or Ethernet
            if (networkCapabilities != null) {
                // A network whose only transport is another kind, such as Bluetooth, counts as
                // unavailable; with no active network the capabilities come back null, which also
                // gives false.
                if (networkCapabilities.hasTransport(0)) {
                    return true;
                } else if (networkCapabilities.hasTransport(1)) {
                    return true;
                } else return networkCapabilities.hasTransport(3);
            }
            return false;
        }
        // Any exception from this query is reported as no network.
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

}
