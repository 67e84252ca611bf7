/*
 * Carries a session ID and a client ID as ints under the JSON keys "SessionID" and "ClientID". The
 * only constructor takes them in that order, session first. Both are primitives, so neither can be
 * null, and one parsed from a missing key would be 0.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendAccountsBank {
    @Expose
    @SerializedName("SessionID")
    private int sessionID;
    @Expose
    @SerializedName("ClientID")
    private int clientID;

    public SendAccountsBank(int sessionID, int clientID) {
        this.sessionID = sessionID;
        this.clientID = clientID;
    }

    public int getSessionID() {
        return sessionID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public int getClientID() {
        return clientID;
    }

    public void setClientID(int clientID) {
        this.clientID = clientID;
    }
}
