/*
 * Pairs a query string with a session ID for Gson under the "Query" and "SessionID" keys.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetList {
    @Expose
    @SerializedName("Query")
    private String Query;
    @Expose
    @SerializedName("SessionID")
    private String SessionID;

    /**
     * SessionID is set only here; the class offers no getter or setter for it.
     */
    public GetList(String query, String sessionID ) {
        this.Query = query;
        this.SessionID = sessionID;
    }

    public String getQuery() {
        return Query;
    }

    public void setQuery(String query) {
        Query = query;
    }
}
