/*
 * Holds an order ID, title and message read by Gson from the "OrderID", "title" and "message"
 * keys.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * OrderID is kept as text, so a numeric ID arrives unparsed.
     */
    @Expose
    @SerializedName("OrderID")
    private String OrderID;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
