/*
 * Carries a search request as a session ID string, a search text and a numeric id, under the JSON
 * keys "SessionID", "search" and "id". The only constructor takes all three in that order.
 * SessionID is a String here, whereas SendAccountsBank holds its session ID as an int.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Search {
    @Expose
    @SerializedName("SessionID")
    private String SessionID;
    @Expose
    @SerializedName("search")
    private String search;
    @Expose
    @SerializedName("id")
    private int id;

    public Search(String sessionID, String search, int id) {
        SessionID = sessionID;
        this.search = search;
        this.id = id;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
