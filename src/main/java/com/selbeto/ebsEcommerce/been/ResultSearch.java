/*
 * Holds the string returned under "GetListSearchResult". The only constructor takes that value.
 * toString prints it under the generic Result{GetListResult=...} label, so the output does not
 * name the search key.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSearch {
    @Expose
    @SerializedName("GetListSearchResult")
    private String GetListSearchResult;

    public ResultSearch(String getListSearchResult) {
        GetListSearchResult = getListSearchResult;
    }

    public String getGetListSearchResult() {
        return GetListSearchResult;
    }

    public void setGetListSearchResult(String getListSearchResult) {
        GetListSearchResult = getListSearchResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListSearchResult() +
                '}';
    }
}
