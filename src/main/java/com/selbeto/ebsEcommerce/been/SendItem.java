/*
 * Carries an item request with three Gson-mapped values: an item ID, a session ID and a separate
 * "id" value.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendItem {


    @Expose
    @SerializedName("ItemID")
    private Integer itemID;

    /**
     * The session ID here is a String, so Gson writes it as a quoted JSON string, not a number.
     */
    @Expose
    @SerializedName("SessionID")
    private String sessionID;

    /**
     * Maps to the lowercase key "id", which is a separate key from "ItemID".
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Assigns the arguments in the order itemID, sessionID, id.
     */
    public SendItem(Integer itemID, String sessionID , Integer id) {
        this.itemID = itemID;
        this.sessionID = sessionID;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public Integer getItemID() {
        return itemID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemID(Integer itemID) {
        this.itemID = itemID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
