package com.service.lsdigital.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A backend reply that carries a list, under main_array.
 */
public class ListResponse<T> {
    @SerializedName("main_array")
    private List<T> mainArray;

    public List<T> getMainArray() {
        return mainArray;
    }
}
