/*
 * Carries a password and phone number as plain strings, with getters and setters that store values
 * unchanged.
 */
package com.selbeto.ebsEcommerce.been;

public class AccountSetting {
    private String Password;
    private String PhoneNumber;

    public String getPassword() {
        return Password;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
