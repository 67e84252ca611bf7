package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Shares field names with SendParamChangeStatusOrder, but sessionID and phoneNumber are Strings
 * here, so values need conversion between the two classes.
 */
public class SendParamDeliveryService {


    @a
    @c_2("SessionID")
    private String sessionID;


    @a
    @c_2("PhoneNumber")
    private String phoneNumber;

    @a
    @c_2("ClientID")
    private Integer  clientID;

    @a
    @c_2("DeviceID")
    private String deviceID;

    /**
     * The field is capitalised, so the constructor and setter assign it without "this." because
     * the parameter differs in case.
     */
    @a
    @c_2("OrderStatus")
    private String  OrderStatus;

    public SendParamDeliveryService(String sessionID, String phoneNumber,
                                    Integer clientID, String deviceID,
                                    String orderStatus) {
        this.sessionID = sessionID;
        this.phoneNumber = phoneNumber;
        this.clientID = clientID;
        this.deviceID = deviceID;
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
