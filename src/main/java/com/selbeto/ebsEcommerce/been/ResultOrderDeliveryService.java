/*
 * Holds the string returned under "GetListOrderDeliveryServiceResult". toString prints it under
 * the generic Result{GetListResult=...} label used across sibling classes, and an unset value
 * shows as null. The class adds nothing beyond this field and its accessors.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultOrderDeliveryService {
    @Expose
    @SerializedName("GetListOrderDeliveryServiceResult")
    private String getListOrderDeliveryServiceResult;

    public String getGetListOrderDeliveryServiceResult() {
        return getListOrderDeliveryServiceResult;
    }

    public void setGetListOrderDeliveryServiceResult(String getListOrderDeliveryServiceResult) {
        this.getListOrderDeliveryServiceResult = getListOrderDeliveryServiceResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListOrderDeliveryServiceResult() +
                '}';
    }


}
