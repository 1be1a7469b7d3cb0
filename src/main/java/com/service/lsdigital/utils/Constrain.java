package com.service.lsdigital.utils;

/**
 * Backend URLs. The API root is the system property "lsdigital.api" where one is set (runs and
 * tests point it at the backend stand-in), else the production root.
 */
public class Constrain {
    public static final String BASE_URL = System.getProperty("lsdigital.api", "https://portal.example/dashboard/api/user-app/");

    public static final String FILTER_OPARATORLIST = BASE_URL + "operator-list";
    public static final String NSDL_PAN_REPORT = BASE_URL + "nsdl-pan-report";
    public static final String NSDL_PAN_STATUS = BASE_URL + "nsdl-pan-status";
    public static final String NSDL_PAN_GENARATE = BASE_URL + "nsdl-pan-generate";
    public static final String SERVICE_REPORT = BASE_URL + "csc-service-report";
}
