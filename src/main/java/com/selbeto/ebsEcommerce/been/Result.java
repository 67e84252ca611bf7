/*
 * Holds the string sent under the JSON key "GetListResult". toString wraps it as
 * Result{GetListResult=...}, and a value that was never set prints as null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @Expose
    @SerializedName("GetListResult")
    private String GetListResult;

    public String getGetListResult() {
        return GetListResult;
    }

    public void setGetListResult(String getListResult) {
        GetListResult = getListResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListResult() +
                '}';
    }
}
