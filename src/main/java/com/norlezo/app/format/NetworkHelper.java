/*
 * Maps the device's active network to a small code: 1 for Wi-Fi, 2 for mobile, and 0 when no
 * network is active or it is of another type. It also holds a static listener slot typed by the
 * nested single-callback interface.
 */
package com.norlezo.app.format;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkHelper {

    private static boolean ready;
    public static Listener listener;

    public static int getNetworkType(Context context) {
        int result = 0;
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cManager.getActiveNetworkInfo();
        // A null from getActiveNetworkInfo means no active network, which leaves result at 0.
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                result = 1;
            } else
                //If not we are determining if the network is of a mobile type
                if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    result = 2;
                }
        }

        if (result == 1) {
            return 1;//WIFI OPERATOR

        } else if (result == 2) {
            return 2;//MOBILE OPERATOR
        } else {
            return 0;
        }
    }

	public  interface Listener {
		 void onChanged();
	}
}
