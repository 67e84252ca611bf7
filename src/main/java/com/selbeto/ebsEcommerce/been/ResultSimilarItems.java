/*
 * Holds the string returned under "GetListSearchSimilarItemsResult". toString prints it as
 * Result{GetListResult=...}, the label shared with sibling classes, so the output does not name
 * this key, and an unset value shows as null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSimilarItems {
    @Expose
    @SerializedName("GetListSearchSimilarItemsResult")
    private String getListSearchSimilarItemsResult;

    public String getGetListSearchSimilarItemsResult() {
        return getListSearchSimilarItemsResult;
    }

    public void setGetListSearchSimilarItemsResult(String getListSearchSimilarItemsResult) {
        this.getListSearchSimilarItemsResult = getListSearchSimilarItemsResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListSearchSimilarItemsResult() +
                '}';
    }


}
