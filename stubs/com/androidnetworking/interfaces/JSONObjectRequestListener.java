// Stand-in for Fast Android Networking's interfaces.JSONObjectRequestListener (stubs/, see README):
// gets a request's answer as a JSONObject, or its error, on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
