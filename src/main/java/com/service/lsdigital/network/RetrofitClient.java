/*
 * Builds one Retrofit, with the Gson converter on Constrain.BASE_URL, on the first getClient call
 * and returns that same instance afterwards, so every APIServices proxy shares them.
 */
package com.service.lsdigital.network;

import com.service.lsdigital.utils.Constrain;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * Retrofit with Gson on the backend's API root.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constrain.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
