// Stand-in for Fast Android Networking's AndroidNetworking (stubs/, see README): a small working
// replacement on OkHttp and Gson. initialize hands over the OkHttp client, with a disk cache as the
// library gives it; get(url) starts a GET request whose answer comes back on the main thread.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.InternalNetworking;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private AndroidNetworking() {
    }

    /** Requests go through okHttpClient; a client without a cache gets a 10 MiB one in "cache_an". */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        if (okHttpClient.cache() == null) {
            okHttpClient = okHttpClient.newBuilder()
                    .cache(new Cache(new File(context.getCacheDir(), "cache_an"), 10 * 1024 * 1024)).build();
        }
        InternalNetworking.setClient(okHttpClient);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
