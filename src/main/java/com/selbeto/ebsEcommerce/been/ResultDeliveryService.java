/*
 * Carries a delivery ID and an isAdminDelivery flag under the JSON keys "DeliveryID" and
 * "isAdminDelivery". Both are primitives, so a key absent from the JSON leaves 0 and false rather
 * than null. No toString is declared.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDeliveryService {
    @Expose
    @SerializedName("DeliveryID")
    private int DeliveryID;
    @Expose
    @SerializedName("isAdminDelivery")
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
