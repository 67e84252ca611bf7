/*
 * Groups the device ID, phone number, auth token and activation code for an activation exchange,
 * each mapped by Gson to the key named beside it. The setters store values as given, and unset
 * fields stay null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.SerializedName;

public class ActivationParameters {
    @SerializedName("DeviceID")
    private String DeviceID;
    @SerializedName("PhoneNumber")
    private String PhoneNumber;
    @SerializedName("AuthToken")
    private String AuthToken;
    @SerializedName("ActivationCode")
        private String ActivationCode;
    public String getActivationCode() {
        return ActivationCode;
    }

    public String getAuthToken() {
        return AuthToken;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setActivationCode(String activationCode) {
        ActivationCode = activationCode;
    }

    public void setAuthToken(String authToken) {
        AuthToken = authToken;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
