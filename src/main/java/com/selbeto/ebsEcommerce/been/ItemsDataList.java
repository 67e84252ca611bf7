package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Request body naming one item for a session. The four values are serialized under the capitalized
 * keys given in each field's annotation, so the Java names can change without touching the wire
 * format.
 */
public class ItemsDataList {
    public ItemsDataList(String sessionID, String phoneNumber, String deviceID, String itemid) {
        this.sessionID = sessionID;
        this.phoneNumber = phoneNumber;
        this.deviceID = deviceID;
        this.itemid = itemid;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getItemid() {
        return itemid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * The key is "SessionID"; renaming the field leaves the payload the same, but changing the
     * annotation value changes it.
     */
    @a
    @c_2(value = "SessionID")
    private String sessionID;
    @a
    @c_2(value = "PhoneNumber")
    private String phoneNumber;

    @a
    @c_2(value = "DeviceID")
    private String deviceID;
    @a
    @c_2(value = "Itemid")
    private String itemid;
}
