/*
 * Holds one delivery job's customer name, phone, address, order ID, delivery time, total, delivery
 * cost and coordinates, plus an isLoading flag. No field is marked @Expose, so a Gson built to
 * keep only exposed fields would drop all of them. A default Gson maps each field under its
 * annotated key. Total and OrderID are strings, CostDelivery is an int and the coordinates are
 * doubles, so each JSON value must fit that type when it is read.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.SerializedName;

public class OrderDeliveryService {

    @SerializedName(value = "FullName")
    String FullName;
    @SerializedName(value = "PhoneNumber")
    String PhoneNumber;
    @SerializedName(value = "CustomerAddress")
    String CustomerAddress;
    @SerializedName(value = "OrderID")
    String OrderID;
    @SerializedName(value = "DeliveryTime")
    String DeliveryTime;
    @SerializedName(value = "Total")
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

    /**
     * CostDelivery is an int, so a JSON value with a fractional part cannot be read into it.
     */
    public int getCostDelivery() {
        return CostDelivery;
    }

    public void setCostDelivery(int costDelivery) {
        CostDelivery = costDelivery;
    }

    @SerializedName(value = "CostDelivery")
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
     * Primitive doubles default to 0.0, so a missing coordinate cannot be told apart from a real
     * value of zero.
     */
    @SerializedName(value = "Latitude")
    double Latitude;
    @SerializedName(value = "Longitude")
    double Longitude;

    public OrderDeliveryService() {}

    /**
     * Sets only the six string fields. CostDelivery, Latitude and Longitude stay at 0, and
     * isLoading stays false.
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
     * This flag has its own JSON key, so it goes out with the data whenever the object is
     * serialised. A JSON isLoading value also replaces the false default.
     */
    @SerializedName(value = "isLoading")
    private boolean isLoading = false;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
