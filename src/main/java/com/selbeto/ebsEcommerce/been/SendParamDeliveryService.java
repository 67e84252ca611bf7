/*
 * Holds the values of a delivery service request under Gson keys: session, phone, client, device
 * and order status. Every field has a getter and a setter, so an instance can be built once and
 * adjusted afterward.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendParamDeliveryService {


    /**
     * Unlike the Integer session ID in the other request types, this one is a String, so Gson
     * writes it quoted.
     */
    @Expose
    @SerializedName("SessionID")
    private String sessionID;


    /**
     * The phone number is a String, so leading zeros and symbols are kept as given.
     */
    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;

    /**
     * The only boxed numeric field here; when it is null, Gson omits the "ClientID" key by
     * default.
     */
    @Expose
    @SerializedName("ClientID")
    private Integer  clientID;

    @Expose
    @SerializedName("DeviceID")
    private String deviceID;

    @Expose
    @SerializedName("OrderStatus")
    private String  OrderStatus;

    /**
     * Parameters arrive in the order session, phone, client, device, status. The capitalised
     * OrderStatus is assigned without this, because its name differs from the parameter.
     */
    public SendParamDeliveryService(String sessionID, String phoneNumber,
                                    Integer clientID, String deviceID,
                                    String orderStatus) {
        this.sessionID = sessionID;
        this.phoneNumber = phoneNumber;
        this.clientID = clientID;
        this.deviceID = deviceID;
        // Assigned without this because the field name differs in case from the parameter
        // orderStatus.
        OrderStatus = orderStatus;
    }

    public Integer getClientID() {
        return clientID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setClientID(Integer clientID) {
        this.clientID = clientID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
