/*
 * Each builder call returns the same instance. getAsJSONObject enqueues the POST on one shared
 * OkHttpClient, turns a non-success status or an unparsable body into the callback's onFailure
 * path, and closes the response whether parsing succeeds or fails.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the library's POST request and its builder: the body parameters are sent
 * form-encoded through OkHttp, the reply is parsed as a JSONObject and handed to the listener on
 * the main looper; a failure of any kind reaches onError.
 */
public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mUrl;
    private final FormBody.Builder mBody = new FormBody.Builder();

    public ANRequest(String url) {
        mUrl = url;
    }

    public ANRequest addBodyParameter(String key, String value) {
        if (value != null) {
            mBody.add(key, value);
        }
        return this;
    }

    public ANRequest setPriority(Priority priority) {
        return this;
    }

    public ANRequest build() {
        return this;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(mUrl).post(mBody.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final JSONObject json = new JSONObject(response.body().string());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(json);
                        }
                    });
                } catch (Exception e) {
                    onFailure(call, new IOException(e));
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new ANError(e));
                    }
                });
            }
        });
    }
}
