/*
 * Sends a session ID and setting type under "SessionID" and "TypeSetting" keys. Both are strings
 * set by the constructor and replaceable by setters.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPriceKilMater {
    @Expose
    @SerializedName("SessionID")
    private String sessionID;
    @Expose
    @SerializedName("TypeSetting")
    private String typeSetting;

    /**
     * Both values are stored unchecked, so null or empty strings pass through to the JSON.
     */
    public GetPriceKilMater( String sessionID, String typeSetting ) {
        this.sessionID = sessionID;
        this.typeSetting = typeSetting;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getTypeSetting() {
        return typeSetting;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setTypeSetting(String typeSetting) {
        this.typeSetting = typeSetting;
    }
}
