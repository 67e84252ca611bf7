/*
 * Carries one order's ID, number, status, entry time, account number, total, notes and customer ID
 * for Gson, with JSON keys equal to the field names. The seven-argument constructor leaves
 * Customer_id at 0 until setCustomer_id runs. The no-argument constructor leaves every field at
 * its default for Gson to fill.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order summary.
 */
public class Order {
    public Order() {
    }

    /**
     * The data parameter is ignored, so EnterTime stays null after this constructor; call
     * setEnterTime to set it.
     */
    public Order(int id_order, int order_num, String method, String data, int Account_nm, Double total, String notes) {
        // The method parameter becomes OrderStatus, so the status text is whatever the caller
        // passes in that position.
        ID = id_order;
        OrderNumber = order_num;
        OrderStatus = method;
        AccountNumber = Account_nm;
        Total = total;
        Notes = notes;
    }

    /**
     * The get_id and set_id accessors read and write the ID field that serialises under the key
     * "ID".
     */
    public int get_id() {
        return ID;
    }

    public void set_id(int id) {
        this.ID = id;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getEnterTime() {
        return EnterTime;
    }

    public void setEnterTime(String enterTime) {
        this.EnterTime = enterTime;
    }

    public int getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(int AccountNumber) {
        this.AccountNumber = AccountNumber;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double total) {
        this.Total = total;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public int getCustomer_id() {
        return Customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.Customer_id = customer_id;
    }

    /**
     * All fields here have package access, so classes in this package can bypass the accessors.
     * Total is a boxed Double and stays null unless set, while the int fields default to 0.
     */
    @Expose
    @SerializedName(value = "Customer_id")
    int Customer_id;
    @Expose
    @SerializedName(value = "EnterTime")
    String EnterTime;
    @Expose
    @SerializedName(value = "ID")
    int ID;
    @Expose
    @SerializedName(value = "OrderNumber")
    int OrderNumber;
    @Expose
    @SerializedName(value = "OrderStatus")
    String OrderStatus;
    @Expose
    @SerializedName(value = "AccountNumber")
    int AccountNumber;
    @Expose
    @SerializedName(value = "Total")
    Double Total;
    @Expose
    @SerializedName(value = "Notes")
    String Notes;
}
