package com.service.lsdigital.utils;

/**
 * An operator of the filter's operator list.
 */
public class OPERATORFILTERMODEL {
    private String name;

    public String getName() {
        return name;
    }
}
