/*
 * Carries four strings, a session ID, phone number, device ID and item ID, as a Gson-mapped object
 * whose JSON keys are the capitalised names in the annotations. Values come from the constructor
 * or later setters, and none of them is checked.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemsDataList {
    /**
     * This is the only constructor, so every instance starts with all four values from the caller,
     * and any of them may be null.
     */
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
     * The JSON key differs in case from the field name, for example "SessionID" against sessionID.
     * Renaming a field therefore keeps its wire name, but changing an annotation value changes the
     * JSON.
     */
    @Expose
    @SerializedName(value = "SessionID")
    private String sessionID;
    @Expose
    @SerializedName(value = "PhoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName(value = "DeviceID")
    private String deviceID;
    @Expose
    @SerializedName(value = "Itemid")
    private String itemid;
}
