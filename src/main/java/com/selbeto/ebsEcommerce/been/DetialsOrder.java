/*
 * Holds one line of an order for Gson: item ID, name, unit, quantity, unit price, barcode and item
 * type. Unit price is stored as a boxed Double, and quantity is a double even when built from an
 * Integer.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetialsOrder {

    @Expose
    @SerializedName("ItemID")
    private int ItemID;
    @Expose
    @SerializedName("ItemName")
    private String itemName;
    @Expose
    @SerializedName("UnitName")
    private String unitName;
    @Expose
    @SerializedName("Quantity")
    private double quantity;
    /**
     * A null here makes getUnitPrice throw, since it unboxes the value.
     */
    @Expose
    @SerializedName("UnitPrice")
    private Double unitPrice;
    @Expose
    @SerializedName("Barcode")
    private String Barcode;
    @Expose
    @SerializedName("ItemType")
    private String ItemType;

    /**
     * Gson builds instances through this constructor, leaving unsent keys at 0 or null.
     */
    public DetialsOrder() {
    }

    /**
     * Unboxes quantity into a double, so a null quantity throws and 2 becomes 2.0; ItemID, Barcode
     * and ItemType stay unset.
     */
    public DetialsOrder(String itemName, String unitName, Integer quantity, Double unitPrice) {
        this.itemName = itemName;
        this.unitName = unitName;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
    }

    public String getBarcode() {
        return Barcode;
    }

    public int getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return itemName;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * getTypeItem and setTypeItem work on ItemType, mapped to the "ItemType" key.
     */
    public String getTypeItem() {
        return ItemType;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * Unboxes unitPrice, so 15.5 comes back as 15.5; unitPrice must be set first.
     */
    public double getUnitPrice() {
        return unitPrice;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setTypeItem(String typeItem) {
        ItemType = typeItem;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
