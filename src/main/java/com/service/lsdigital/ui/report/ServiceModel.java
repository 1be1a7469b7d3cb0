/*
 * Carries one service package purchase as strings, with getters only, so its values are set by
 * reflection, such as Gson's, which matches JSON keys to field names. Amounts stay text, so any
 * arithmetic needs the reader to parse them first.
 */
package com.service.lsdigital.ui.report;

import com.google.gson.annotations.SerializedName;

/**
 * A CSC service package purchase.
 */
public class ServiceModel {
    private String id;
    private String transactionId;
    private String packageId;
    private String packageName;
    private String serviceName;
    private String details;
    private String buyerName;
    private String userName;
    private String packageAmount;
    private String payAmount;
    private String address;
    private String pinNo;
    /**
     * The JSON key is "date", not "bookingDate"; without this annotation, Gson would look for the
     * field's own name and leave it null.
     */
    @SerializedName("date")
    private String bookingDate;
    /**
     * The time arrives under its own key, bookingTime, separate from the date.
     */
    private String bookingTime;
    private String adminStatus;

    public String getId() {
        return id;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDetails() {
        return details;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getPinNo() {
        return pinNo;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getAdminStatus() {
        return adminStatus;
    }
}
