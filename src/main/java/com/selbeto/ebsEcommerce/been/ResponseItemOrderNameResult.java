/*
 * Wraps the single string found under the key "GetListItemsOrderNameResult". toString returns that
 * string itself with no label, so printing the object shows the payload unchanged, and it returns
 * null when nothing was set.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseItemOrderNameResult {
    @Expose
    @SerializedName("GetListItemsOrderNameResult")
    private String GetListItemsOrderNameResult;

    public String getGetListItemsOrderNameResult() {
        return GetListItemsOrderNameResult;
    }

    public void setGetListItemsOrderNameResult(String getListItemsOrderNameResult) {
        GetListItemsOrderNameResult = getListItemsOrderNameResult;
    }

    @Override
    public String toString() {
        return getGetListItemsOrderNameResult();
    }
}
