package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

public class ResultEmpDeliveryService {
    @a
    @c_2("GetEmpDeliveryServiceResult")
    private String getEmpDeliveryServiceResult;

    public String getGetEmpDeliveryServiceResult() {
        return getEmpDeliveryServiceResult;
    }

    public void setGetEmpDeliveryServiceResult(String getEmpDeliveryServiceResult) {
        this.getEmpDeliveryServiceResult = getEmpDeliveryServiceResult;
    }

    @Override
    public String toString() {
        // Returns the field as is, so this gives null when it is unset.
        return  getEmpDeliveryServiceResult;
    }
}
