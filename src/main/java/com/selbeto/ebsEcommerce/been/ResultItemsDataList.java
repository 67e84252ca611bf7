/*
 * Holds the string returned under "GetItemsDataListResult". toString prints it as
 * Result{GetListResult=...}, the generic label shared with sibling classes, and an unset value
 * shows as null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultItemsDataList {
    @Expose
    @SerializedName("GetItemsDataListResult")
    private String getItemsDataListResult;

    public String getGetItemsDataListResult() {
        return getItemsDataListResult;
    }

    public void setGetItemsDataListResult(String getItemsDataListResult) {
        this.getItemsDataListResult = getItemsDataListResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetItemsDataListResult() +
                '}';
    }
}
