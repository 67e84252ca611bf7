/*
 * Holds stock details for one unit of an item: exchange factor, item ID, stock quantity and unit
 * name, each under a JSON key spelled like its field. All four are reference types, so a missing
 * key leaves null rather than 0. ItemID is a Long here, whereas Product keeps ItemID as an int, so
 * copying between the two needs a conversion. No toString is declared.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultBody {
    @Expose
    @SerializedName("ExchangeFactor")
    private Double ExchangeFactor;


    @Expose
    @SerializedName("ItemID")
    private Long ItemID;
    @Expose
    @SerializedName("StockQuantity")
    private Double StockQuantity;
    @Expose
    @SerializedName("UnitName")
    private String UnitName;


    public Double getExchangeFactor() {
        return ExchangeFactor;
    }

    public Long getItemID() {
        return ItemID;
    }

    public Double getStockQuantity() {
        return StockQuantity;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setExchangeFactor(Double exchangeFactor) {
        ExchangeFactor = exchangeFactor;
    }

    public void setItemID(Long itemID) {
        ItemID = itemID;
    }

    public void setStockQuantity(Double stockQuantity) {
        StockQuantity = stockQuantity;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
