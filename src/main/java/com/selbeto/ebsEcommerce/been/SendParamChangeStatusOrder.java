/*
 * Holds the values of an order status change request: phone number, session, status, device, order
 * and client. Gson maps each value to its own key. Only three of the six fields have getters, and
 * only two have setters. The rest are set once by the constructor and read only through Gson's
 * reflection.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendParamChangeStatusOrder {

    /**
     * Held as an Integer, so it can only store values from -2,147,483,648 to 2,147,483,647. It can
     * also be null, in which case Gson leaves the key out by default.
     */
    @Expose
    @SerializedName("PhoneNumber")
    private Integer phoneNumber;

    @Expose
    @SerializedName("SessionID")
    private Integer sessionID;

    @Expose
    @SerializedName("OrderStatus")
    private String orderStatus;

    /**
     * deviceID, orderID and clientID have no accessors, so after construction they are changed
     * only by building a new instance.
     */
    @Expose
    @SerializedName("DeviceID")
    private String deviceID;

    @Expose
    @SerializedName("OrderID")
    private String orderID;


    @Expose
    @SerializedName("ClientID")
    private Integer clientID;

    /**
     * The argument order is phone, session, status, device, order, client. Swapping the two String
     * arguments deviceID and orderID still compiles.
     */
    public SendParamChangeStatusOrder(Integer phoneNumber,
                                      Integer sessionID, String orderStatus,
                                      String deviceID, String orderID,
                                      Integer clientID) {
        this.phoneNumber = phoneNumber;
        this.sessionID = sessionID;
        this.orderStatus = orderStatus;
        this.deviceID = deviceID;
        this.orderID = orderID;
        this.clientID = clientID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public Integer getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getSessionID() {
        return sessionID;
    }

    public void setPhoneNumber(Integer phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }
}
