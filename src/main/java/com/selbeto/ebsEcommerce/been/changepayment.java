/*
 * Describes a payment account with five Gson-mapped fields: account ID, bank name, numeric ID,
 * account name and account number. Instances are built empty or from three values, and the rest
 * are filled in through setters.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class changepayment {

    /**
     * The fields are package-private, so classes in this package can read them directly and bypass
     * the accessors.
     */
    @Expose
    @SerializedName("AccountID")
    String AccountID;

    @Expose
    @SerializedName("BankName")
    String BankName;

    /**
     * A primitive int with the lowercase key "id". Its accessors are named getID and setID.
     */
    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("AccountName")
    String AccountName;

    @Expose
    @SerializedName("AccountNumber")
    String AccountNumber;

    /**
     * Leaves id at 0 and all four strings null.
     */
    public changepayment() {
    }

    /**
     * Sets only id, AccountName and AccountNumber. AccountID and BankName stay null until their
     * setters run.
     */
    public changepayment(int id, String accountName, String accountNumber) {
        this.id = id;
        AccountName = accountName;
        AccountNumber = accountNumber;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getBankName() {
        return BankName;
    }

    public int getID() {
        return id;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setID(int id) {
        this.id = id;
    }
}
