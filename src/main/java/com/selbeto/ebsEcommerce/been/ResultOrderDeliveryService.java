package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "GetListOrderDeliveryServiceResult".
 */
public class ResultOrderDeliveryService {
    @a
    @c_2("GetListOrderDeliveryServiceResult")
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
