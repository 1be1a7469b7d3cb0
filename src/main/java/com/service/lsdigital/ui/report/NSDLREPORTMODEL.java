/*
 * Carries one NSDL order as strings, amount included, with getters only. With no setters and no
 * constructor taking values, its fields can be set only by reflection, as Gson does when it
 * matches JSON keys to these field names.
 */
package com.service.lsdigital.ui.report;

/**
 * An NSDL PAN order.
 */
public class NSDLREPORTMODEL {
    private String id;
    private String order_id;
    private String userName;
    private String txnNo;
    private String amount;
    private String mobile;
    private String nsdlmode;
    private String nsdltype;
    private String status;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getTxnNo() {
        return txnNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNsdlmode() {
        return nsdlmode;
    }

    public String getNsdltype() {
        return nsdltype;
    }

    public String getStatus() {
        return status;
    }
}
