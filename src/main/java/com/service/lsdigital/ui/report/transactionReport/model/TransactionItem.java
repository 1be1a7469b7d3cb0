/*
 * Holds one transaction row as Gson fills it, with no setters. It exposes the date and the status
 * directly and folds the other five fields into labelled lines for display and for the receipt.
 */
package com.service.lsdigital.ui.report.transactionReport.model;

import java.util.ArrayList;

/**
 * A row of the transaction and LIC reports.
 */
public class TransactionItem {
    private String date;
    private String txnNo;
    private String operator;
    private String number;
    private String amount;
    private String txnType;
    private String adminStatus;

    public String getDate() {
        return date;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    /**
     * The receipt's lines.
     */
    public ArrayList<String> getLines() {
        // Builds a fresh list on each call, so a caller may change it without affecting the item.
        // The order is fixed: id, operator, number, amount, source.
        ArrayList<String> lines = new ArrayList<>();
        lines.add("Transaction Id : " + txnNo);
        lines.add("Operator : " + operator);
        lines.add("Number : " + number);
        lines.add("Amount : " + amount);
        // txnType is labelled Source, not Type.
        lines.add("Source : " + txnType);
        return lines;
    }
}
