// Stand-in for Fast Android Networking's common.ANRequest (stubs/, see README): a GET request built by
// ANRequest.GetRequestBuilder, sent through OkHttp on OkHttp's own background threads; the answer
// (as a JSONObject, text, or an object parsed by Gson) or an ANError is delivered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.InternalNetworking;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    private final String url;
    private final Object tag;

    private ANRequest(GetRequestBuilder builder) {
        String withParameters = builder.url;
        for (Map.Entry<String, String> parameter : builder.pathParameters.entrySet()) {
            withParameters = withParameters.replace("{" + parameter.getKey() + "}", parameter.getValue());
        }
        this.url = withParameters;
        this.tag = builder.tag;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Answer<JSONObject>() {
            @Override
            public JSONObject parse(String body) throws Exception {
                return new JSONObject(body);
            }

            @Override
            public void deliver(JSONObject response) {
                listener.onResponse(response);
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsString(final StringRequestListener listener) {
        send(new Answer<String>() {
            @Override
            public String parse(String body) {
                return body;
            }

            @Override
            public void deliver(String response) {
                listener.onResponse(response);
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    public <T> void getAsObject(final Class<T> objectClass, final ParsedRequestListener<T> listener) {
        send(new Answer<T>() {
            @Override
            public T parse(String body) {
                return new Gson().fromJson(body, objectClass);
            }

            @Override
            public void deliver(T response) {
                listener.onResponse(response);
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    private interface Answer<R> {
        R parse(String body) throws Exception;

        void deliver(R response);

        void fail(ANError error);
    }

    private <R> void send(final Answer<R> answer) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (IllegalArgumentException e) {
            post(answer, null, new ANError(e));
            return;
        }
        InternalNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(answer, null, new ANError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                R result = null;
                ANError error = null;
                try (ResponseBody body = response.body()) {
                    String text = body != null ? body.string() : "";
                    if (response.isSuccessful()) {
                        result = answer.parse(text);
                    } else {
                        // The status code and body end up only in this exception's message, for
                        // example "HTTP 404: Not Found". The library's ANError keeps them apart,
                        // behind getErrorCode and getErrorBody.
                        error = new ANError("HTTP " + response.code() + ": " + text);
                    }
                } catch (Exception e) {
                    error = new ANError(e);
                }
                post(answer, result, error);
            }
        });
    }

    private static <R> void post(final Answer<R> answer, final R result, final ANError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    answer.fail(error);
                } else {
                    answer.deliver(result);
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private final Map<String, String> pathParameters = new LinkedHashMap<>();
        private Object tag;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /** OkHttp's dispatcher has no priorities: requests run as they come, whatever the priority. */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        /** Replaces "{key}" in the url with value, as it is. */
        public GetRequestBuilder addPathParameter(String key, String value) {
            pathParameters.put(key, value);
            return this;
        }

        /** Set as the tag of the OkHttp request. */
        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
