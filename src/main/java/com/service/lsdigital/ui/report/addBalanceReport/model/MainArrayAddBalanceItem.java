/*
 * Holds one add-balance row as Gson fills it. Every field is a String, and the class has no
 * setters, so a row is only read after parsing.
 */
package com.service.lsdigital.ui.report.addBalanceReport.model;

import com.google.gson.annotations.SerializedName;

/**
 * An add-balance entry.
 */
public class MainArrayAddBalanceItem {
    /**
     * The JSON key is "date" and not the field name; the other fields use their own names as JSON
     * keys.
     */
    @SerializedName("date")
    private String txnDate;
    private String txnNo;
    private String userName;
    private String userType;
    private String txnAmount;
    private String remarks;

    public String getTxnDate() {
        return txnDate;
    }

    public String getTxnNo() {
        return txnNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getRemarks() {
        return remarks;
    }
}
