package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * phoneNumber is an Integer, so a number with a leading zero or above 2147483647 cannot be held.
 */
public class SendParamChangeStatusOrder {

    @a
    @c_2("PhoneNumber")
    private Integer phoneNumber;

    @a
    @c_2("SessionID")
    private Integer sessionID;

    @a
    @c_2("OrderStatus")
    private String orderStatus;

    @a
    @c_2("DeviceID")
    private String deviceID;

    @a
    @c_2("OrderID")
    private String orderID;


    @a
    @c_2("ClientID")
    private Integer clientID;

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

    /**
     * Only orderStatus, phoneNumber and sessionID have accessors; deviceID, orderID and clientID
     * can be set only through the constructor.
     */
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
