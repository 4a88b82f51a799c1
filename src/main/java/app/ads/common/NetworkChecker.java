package app.ads.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public ConnectivityManager connectivityManager;
    public boolean connected = false;
    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * True only when the active network is Wi-Fi or mobile and is connected or
     * connecting. If an exception occurs before the reset below, the previous call's result is
     * returned.
     */
    public boolean isConnected() {
        try {
            this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            this.connected = false;
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetworkInfo.isConnectedOrConnecting()) {
                    this.connected = true;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE && activeNetworkInfo.isConnectedOrConnecting()) {
                    this.connected = true;
                }
            } else {
                this.connected = false;
            }
            return this.connected;
        } catch (Exception e) {
            return this.connected;
        }
    }
}
