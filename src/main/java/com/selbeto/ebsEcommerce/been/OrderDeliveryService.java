package com.selbeto.ebsEcommerce.been;

import d.b.c.v.c_2;

/**
 * Delivery job row. Total is a string here, while CostDelivery is an int and the coordinates are
 * doubles, each defaulting to 0.
 */
public class OrderDeliveryService {

    @c_2(value = "FullName")
    String FullName;
    @c_2(value = "PhoneNumber")
    String PhoneNumber;
    @c_2(value = "CustomerAddress")
    String CustomerAddress;
    @c_2(value = "OrderID")
    String OrderID;
    @c_2(value = "DeliveryTime")
    String DeliveryTime;
    @c_2(value = "Total")
    String Total;

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getCustomerAddress() {
        return CustomerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        CustomerAddress = customerAddress;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public int getCostDelivery() {
        return CostDelivery;
    }

    public void setCostDelivery(int costDelivery) {
        CostDelivery = costDelivery;
    }

    @c_2(value = "CostDelivery")
    int CostDelivery;

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    /**
     * Coordinates are primitive doubles, so a missing value reads as 0.0, not null.
     */
    @c_2(value = "Latitude")
    double Latitude;
    @c_2(value = "Longitude")
    double Longitude;

    public OrderDeliveryService() {}

    /**
     * CostDelivery, Latitude and Longitude are not constructor arguments and stay 0.
     */
    public OrderDeliveryService(String fullName, String phoneNumber, String customerAddress, String orderID, String deliveryTime, String total) {
        FullName = fullName;
        PhoneNumber = phoneNumber;
        CustomerAddress = customerAddress;
        OrderID = orderID;
        DeliveryTime = deliveryTime;
        Total = total;
    }

    /**
     * Has a wire key like the others, so it is serialized with the order even though it holds a
     * loading flag; it defaults to false.
     */
    @c_2(value = "isLoading")
    private boolean isLoading = false;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
