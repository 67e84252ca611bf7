/*
 * Holds the string returned under "EvaluateDeliveryServiceResult". toString prints it as
 * Result{GetListResult=...}, the label its sibling classes also use, so the output does not name
 * this key, and an unset value shows as null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultEvaulateDeliveryService {

    @Expose
    @SerializedName("EvaluateDeliveryServiceResult")
    private String evaluateDeliveryServiceResult;

    public String getEvaluateDeliveryServiceResult() {
        return evaluateDeliveryServiceResult;
    }

    public void setEvaluateDeliveryServiceResult(String evaluateDeliveryServiceResult) {
        this.evaluateDeliveryServiceResult = evaluateDeliveryServiceResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getEvaluateDeliveryServiceResult() +
                '}';
    }
}
