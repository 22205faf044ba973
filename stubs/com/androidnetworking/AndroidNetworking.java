// Stand-in for Fast Android Networking's AndroidNetworking (stubs/, see README): a small working
// replacement on OkHttp and Gson. initialize hands over the OkHttp client; get(url) starts a GET
// request whose answer comes back on the main thread.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.InternalNetworking;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private AndroidNetworking() {
    }

    /** Requests go through okHttpClient as it is (no cache is added); the context is not needed. */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        InternalNetworking.setClient(okHttpClient);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
