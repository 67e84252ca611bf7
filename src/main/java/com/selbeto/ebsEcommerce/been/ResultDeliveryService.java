package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Primitive fields default to 0 and false when the keys are missing from the response.
 */
public class ResultDeliveryService {
    @a
    @c_2("DeliveryID")
    private int DeliveryID;
    @a
    @c_2("isAdminDelivery")
    private boolean isAdminDelivery;

    public int getDeliveryID() {
        return DeliveryID;
    }

    public void setDeliveryID(int deliveryID) {
        DeliveryID = deliveryID;
    }

    public boolean isAdminDelivery() {
        return isAdminDelivery;
    }

    public void setAdminDelivery(boolean adminDelivery) {
        isAdminDelivery = adminDelivery;
    }
}
