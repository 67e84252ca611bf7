/*
 * Wraps one whole-number delivery price per kilometre read from the "KiloPriceDelivery" JSON key.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CLSKiloPriceDelivery {
    @Expose
    @SerializedName("KiloPriceDelivery")
    int   KiloPriceDelivery;

    public int getKiloPriceDelivery() {
        return KiloPriceDelivery;
    }

    public void setKiloPriceDelivery(int kiloPriceDelivery) {
        KiloPriceDelivery = kiloPriceDelivery;
    }
}
