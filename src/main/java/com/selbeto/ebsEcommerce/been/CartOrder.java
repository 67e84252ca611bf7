/*
 * Holds one order line for display with item name, unit, quantity and price, all kept as strings
 * exactly as passed. Nothing here parses or checks the numbers.
 */
package com.selbeto.ebsEcommerce.been;

public class CartOrder {
    private String ItemName;
    private String UnitName;
    private String Quantity;
    private String Price;


    /**
     * Every value is text, so a quantity such as "2" is never converted or validated.
     */
    public CartOrder(String itemName, String unitName, String quantity, String price) {
        ItemName = itemName;
        UnitName = unitName;
        Quantity = quantity;
        Price = price;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public String getPrice() {
        return Price;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
