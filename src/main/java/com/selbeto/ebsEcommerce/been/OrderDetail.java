/*
 * Holds one order line: the order it belongs to, the item, the unit price, the quantity and the
 * subtotal. It has only a full constructor and plain accessors. SubTotal is stored as given, not
 * computed from UnitPrice and Quantity.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.SerializedName;

public class OrderDetail {
    public OrderDetail(int OrderID, int ItemID, Double UnitPrice, int Quantity, Double SubTotal) {
        this.OrderID = OrderID;
        this.ItemID = ItemID;
        this.UnitPrice = UnitPrice;
        this.Quantity = Quantity;
        this.SubTotal = SubTotal;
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

    /**
     * The Java field OrderID reads and writes the JSON key "ParentID". JSON that has only an
     * "OrderID" key leaves the field at 0.
     */
    @SerializedName(value = "ParentID")
    int OrderID;
    @SerializedName(value = "ItemID")
    int ItemID;
    /**
     * The prices are boxed Doubles and may be null, while ItemID and Quantity are ints that
     * default to 0.
     */
    @SerializedName(value = "UnitPrice")
    Double UnitPrice;
    @SerializedName(value = "Quantity")
    int Quantity;
    @SerializedName(value = "SubTotal")
    Double SubTotal;
}
