/*
 * Holds one settlement row as Gson fills it, and carries it between screens as a Parcelable. The
 * Parcel constructor and writeToParcel move the nine String fields in one fixed order. CREATOR is
 * what Android uses to rebuild an item from a Parcel on the receiving side.
 */
package com.service.lsdigital.ui.report.settlementReport.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A settlement entry; Parcelable, so the receipt gets it in its Intent.
 */
public class MainArraySettlementItem implements Parcelable {
    /**
     * JSON key "date" maps to txnDateTime; the other fields use their own names as keys.
     */
    @SerializedName("date")
    private String txnDateTime;
    private String settlementType;
    private String accountHolder;
    private String accountNo;
    private String bankName;
    private String ifsc;
    private String amount;
    private String adminStatus;
    private String notes;

    /**
     * Reads must follow exactly the order that writeToParcel writes in. All fields are Strings, so
     * swapping two lines here raises no error; it silently puts one field's value into another,
     * for example the bank name into accountNo.
     */
    protected MainArraySettlementItem(Parcel in) {
        txnDateTime = in.readString();
        settlementType = in.readString();
        accountHolder = in.readString();
        accountNo = in.readString();
        bankName = in.readString();
        ifsc = in.readString();
        amount = in.readString();
        adminStatus = in.readString();
        notes = in.readString();
    }

    /**
     * Any field added to the class must be written here and read in the constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txnDateTime);
        dest.writeString(settlementType);
        dest.writeString(accountHolder);
        dest.writeString(accountNo);
        dest.writeString(bankName);
        dest.writeString(ifsc);
        dest.writeString(amount);
        dest.writeString(adminStatus);
        dest.writeString(notes);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    /**
     * Android needs this public static field named CREATOR to unparcel the type. newArray gives
     * typed arrays for array reads.
     */
    public static final Creator<MainArraySettlementItem> CREATOR = new Creator<MainArraySettlementItem>() {
        @Override
        public MainArraySettlementItem createFromParcel(Parcel in) {
            return new MainArraySettlementItem(in);
        }

        @Override
        public MainArraySettlementItem[] newArray(int size) {
            return new MainArraySettlementItem[size];
        }
    };

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getAmount() {
        return amount;
    }

    public String getAdminStatus() {
        return adminStatus;
    }

    public String getNotes() {
        return notes;
    }
}
