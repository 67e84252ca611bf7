package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Carries a token together with the device it belongs to, under the keys "Token" and "DeviceID".
 */
public class Registration {
    @a
    @c_2("Token")
    String Token;
    @a
    @c_2("DeviceID")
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
