/*
 * Holds the same order-line fields as OrderDetail, under the same JSON keys, plus an items string
 * filled by the constructor or setItems. SubTotal is kept as given rather than derived from price
 * and quantity.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.SerializedName;

public class Order_Detail {
    public Order_Detail(int OrderID, int ItemID, Double UnitPrice, int Quantity, Double SubTotal, String items) {
        this.OrderID = OrderID;
        this.ItemID = ItemID;
        this.UnitPrice = UnitPrice;
        this.Quantity = Quantity;
        this.SubTotal = SubTotal;
        this.items = items;
    }

    public int getOrderID() {
        return OrderID;
    }

    public void setOrderID(int OrderID) {
        this.OrderID = OrderID;
    }

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int ItemID) {
        this.ItemID = ItemID;
    }

    public Double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(Double UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public Double getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(Double SubTotal) {
        this.SubTotal = SubTotal;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    /**
     * As in OrderDetail, OrderID is mapped to the JSON key "ParentID".
     */
    @SerializedName(value = "ParentID")
    int OrderID;
    @SerializedName(value = "ItemID")
    int ItemID;
    @SerializedName(value = "UnitPrice")
    Double UnitPrice;
    @SerializedName(value = "Quantity")
    int Quantity;
    @SerializedName(value = "SubTotal")
    Double SubTotal;
    String items;

}
