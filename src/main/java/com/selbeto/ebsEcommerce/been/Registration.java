/*
 * Pairs a token with a device identifier under the JSON keys "Token" and "DeviceID". No
 * constructor is declared, so both start null until set. Both fields have package access.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Registration {
    @Expose
    @SerializedName("Token")
    String Token;
    @Expose
    @SerializedName("DeviceID")
    String DeviceID;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
}
