package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * AccountID and BankName are set only through setters; the three-argument constructor leaves them
 * null and id defaults to 0.
 */
public class changepayment {

    @a
    @c_2("AccountID")
    String AccountID;

    @a
    @c_2("BankName")
    String BankName;

    @a
    @c_2("id")
    int id;

    @a
    @c_2("AccountName")
    String AccountName;

    @a
    @c_2("AccountNumber")
    String AccountNumber;

    public changepayment() {
    }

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

    /**
     * getID and setID access the lowercase field id.
     */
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
