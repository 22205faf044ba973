package com.norlezo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norlezo.app.format.NetworkHelper;

/**
 * Tells the shared network listener the network is back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        int status = NetworkHelper.getNetworkType(context);
        // Only a connectivity change with a non-zero network type counts; with no listener set,
        // the broadcast is ignored.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) && status != 0
                && NetworkHelper.listener != null) {
            NetworkHelper.listener.onChanged();
        }
    }
}
