/*
 * Carries a device ID and phone number for Gson, mapped to the "DeviceID" and "PhoneNumber" keys.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthParamEntity {

    @Expose
    @SerializedName("DeviceID")
    private String deviceID;

    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;

    public String getDeviceID() {
        return deviceID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
