/*
 * Gson fills these fields from JSON keys of the same names, such as UserId and LoginCode; after a
 * "success" status, ReferralLogin stores the whole reply.
 */
package com.service.lsdigital.ui.auth.model;

/**
 * The backend's sign-in reply; SessionManager keeps it as the login.
 */
public class LoginResponse {
    private String status;
    private String statusMsg;
    private String UserId;
    private String LoginCode;
    private String UType;

    public String getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getUserId() {
        return UserId;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public String getUType() {
        return UType;
    }
}
