/*
 * Holds one customer account mapped to JSON by Gson: each field names the key it is read from and
 * written to, and @Expose keeps it for a Gson built to skip unexposed fields. Values arrive
 * through deserialization or the plain setters, which store what they are given without checks.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account {
    @SerializedName("ID")
    @Expose
    int ID;
    @SerializedName("Email")
    @Expose
    String Email;
    @SerializedName("Password")
    @Expose
    String Password;

    @SerializedName("CustomerNumber")
    @Expose
    int CustomerNumber;
    /**
     * The field is AccountName but the JSON key is "Name", so getAccountName and setAccountName
     * read and write that key.
     */
    @SerializedName("Name")
    @Expose
    String AccountName;

    /** The phone number as typed, leading zeros and numbers of any length kept. */
    @SerializedName("Phone")
    @Expose
    String Phone;
    @SerializedName("Address")
    @Expose
    String Address;

    public int getID() {
        return ID;
    }

    public int getCustomerNumber() {
        return CustomerNumber;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAddress() {
        return Address;
    }

    public String getEmail() {
        return Email;
    }

    public String getPassword() {
        return Password;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCustomerNumber(int customerNumber) {
        CustomerNumber = customerNumber;
    }

    public void setEmail(String email) {
        Email = email;
    }



    public void setID(int ID) {
        this.ID = ID;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
