package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
    private final ConnectivityManager connectivityManager;

    public NetworkStatus(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Determines the type of the active network.
     */
    public NetworkType getNetworkType() {
        // No active network gives NONE. Connection state is not checked here, so a network still
        // connecting is reported by its type.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return NetworkType.NONE;
        }
        // Every non-WiFi type, including ethernet or Bluetooth, is reported as MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        return NetworkType.MOBILE;
    }

    /**
     * Returns true when the active network is connected.
     */
    public boolean isConnected() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null) && networkInfo.isConnected();
    }

    public enum NetworkType {
        /**
         * No active network.
         */
        NONE,

        /**
         * Any active network other than WiFi.
         */
        MOBILE,

        /**
         * WiFi network.
         */
        WIFI,
    }

}
