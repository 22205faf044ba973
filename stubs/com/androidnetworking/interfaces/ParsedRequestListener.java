// Stand-in for Fast Android Networking's interfaces.ParsedRequestListener (stubs/, see README): gets a
// request's JSON answer parsed by Gson into T, or its error, on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
