/*
 * Holds the user-details reply as strings that Gson fills from JSON keys matching the field names,
 * case included, such as YourName or payment_status. ServiceCall passes the reply on only when
 * status is "success", and HomeActivity then stores it through SessionManager.
 */
package com.service.lsdigital.ui.profile.model;

/**
 * The signed-in user's details.
 */
public class ProfileDetailsResponse {
    /**
     * Compared with "success" exactly; any other value makes ServiceCall hand the screen null
     * instead of this object.
     */
    private String status;
    private String YourName;
    private String BusinessName;
    private String Email;
    private String MobileNumber;
    private String Address;
    private String City;
    private String District;
    private String State;
    private String PIN;
    private String user_name;
    private String ProfilePhoto;
    private String payment_status;

    public String getStatus() {
        return status;
    }

    public String getYourName() {
        return YourName;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getDistrict() {
        return District;
    }

    public String getState() {
        return State;
    }

    public String getPIN() {
        return PIN;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getProfilePhoto() {
        return ProfilePhoto;
    }

    public String getPayment_status() {
        return payment_status;
    }
}
