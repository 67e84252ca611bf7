package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "EvaluateDeliveryServiceResult".
 */
public class ResultEvaulateDeliveryService {

    @a
    @c_2("EvaluateDeliveryServiceResult")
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
