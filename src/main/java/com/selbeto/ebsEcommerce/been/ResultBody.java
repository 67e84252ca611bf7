package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Every field is boxed, so any key missing from the response leaves that field null.
 */
public class ResultBody {
    @a
    @c_2("ExchangeFactor")
    private Double ExchangeFactor;


    /**
     * ItemID is a Long here, while Product keeps ItemID as an int.
     */
    @a
    @c_2("ItemID")
    private Long ItemID;
    @a
    @c_2("StockQuantity")
    private Double StockQuantity;
    @a
    @c_2("UnitName")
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
