package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * A request carrying both IDs as primitive ints, so they are sent as 0 unless set.
 */
public class SendAccountsBank {
    @a
    @c_2("SessionID")
    private int sessionID;
    @a
    @c_2("ClientID")
    private int clientID;

    /**
     * Takes the session ID first and the client ID second.
     */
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
