package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Stand-in for the networking library of this name, which no registry here serves: only the
 * members the app calls. post(url) starts a form-encoded POST request.
 */
public class AndroidNetworking {

    public static ANRequest post(String url) {
        return new ANRequest(url);
    }
}
