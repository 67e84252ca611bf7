/*
 * Holds the string returned under "GetListOffersOrderNameResult". The only constructor takes that
 * value, so code building one by hand must supply it. toString returns the raw string with no
 * label, which is null if it was passed as null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultOffersOrderName {
    @Expose
    @SerializedName("GetListOffersOrderNameResult")
    private String GetListOffersOrderNameResult;

    public ResultOffersOrderName(String getListOffersOrderNameResult) {
        GetListOffersOrderNameResult = getListOffersOrderNameResult;
    }

    public String getGetListOffersOrderNameResult() {
        return GetListOffersOrderNameResult;
    }

    public void setGetListOffersOrderNameResult(String getListOffersOrderNameResult) {
        GetListOffersOrderNameResult = getListOffersOrderNameResult;
    }

    @Override
    public String toString() {
        return getGetListOffersOrderNameResult();
    }
}
