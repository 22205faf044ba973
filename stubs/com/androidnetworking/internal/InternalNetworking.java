// Stand-in for Fast Android Networking's internal.InternalNetworking (stubs/, see README): holds the
// OkHttp client requests go through (a default client until AndroidNetworking.initialize sets one).
package com.androidnetworking.internal;

import okhttp3.OkHttpClient;

public final class InternalNetworking {
    private static OkHttpClient client;

    private InternalNetworking() {
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
