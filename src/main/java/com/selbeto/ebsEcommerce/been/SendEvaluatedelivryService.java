/*
 * Holds the four values of a delivery evaluation request, each mapped by Gson to a fixed JSON key.
 * The object is built in one constructor call and can be changed later through its setters.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendEvaluatedelivryService {

    @Expose
    @SerializedName("Evaluate")
    private String evaluate;

    @Expose
    @SerializedName("OrderID")
    private String orderID;

    /**
     * clientID and sessionID are boxed Integers, so they can be null. By default, Gson leaves null
     * fields out of its output.
     */
    @Expose
    @SerializedName("ClientID")
    private Integer clientID;

    @Expose
    @SerializedName("SessionID")
    private Integer sessionID;

    /**
     * Stores each argument as given, with no checks, so null or empty values pass straight through
     * to the JSON.
     */
    public SendEvaluatedelivryService(String evaluate, String orderID, Integer clientID, Integer sessionID) {
        this.evaluate = evaluate;
        this.orderID = orderID;
        this.clientID = clientID;
        this.sessionID = sessionID;
    }

    public Integer getClientID() {
        return clientID;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getOrderID() {
        return orderID;
    }

    public Integer getSessionID() {
        return sessionID;
    }

    public void setClientID(Integer clientID) {
        this.clientID = clientID;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }
}
