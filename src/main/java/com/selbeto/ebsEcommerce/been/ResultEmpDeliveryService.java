/*
 * Holds the string returned under "GetEmpDeliveryServiceResult". toString returns the field as it
 * is, with no wrapper text, so it returns null whenever the value was never set.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultEmpDeliveryService {
    @Expose
    @SerializedName("GetEmpDeliveryServiceResult")
    private String getEmpDeliveryServiceResult;

    public String getGetEmpDeliveryServiceResult() {
        return getEmpDeliveryServiceResult;
    }

    public void setGetEmpDeliveryServiceResult(String getEmpDeliveryServiceResult) {
        this.getEmpDeliveryServiceResult = getEmpDeliveryServiceResult;
    }

    @Override
    public String toString() {
        return  getEmpDeliveryServiceResult;
    }
}
