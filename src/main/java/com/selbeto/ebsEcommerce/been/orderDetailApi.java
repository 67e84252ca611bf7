/*
 * Describes one line of an order: item name, ID, type, barcode, price, quantity, subtotal, unit,
 * image and exchange factor. The short constructor fills six of these fields and the long one
 * fills ten. ItemType is set only by setItemType. The class never computes the subtotal from price
 * and quantity; it stores whatever value it is given.
 */
package com.selbeto.ebsEcommerce.been;

public class orderDetailApi {
    /**
     * Not assigned by any constructor, so it stays null unless setItemType is called.
     */
    String ItemType;
    String ItemName;
    String ItemID;
    /**
     * Price, quantity and subtotal are boxed Doubles, so each can be null. Unboxing a null one
     * into a primitive double throws NullPointerException.
     */
    Double UnitPrice;
    Double Quantity;
    Double SubTotal;
    String ItemImage;
    String Barcode;
    /**
     * A primitive int, so it reads 0 when no constructor or setter has supplied it.
     */
    int unitID;
    String UnitName;
    /**
     * The only private field. The rest are package-private and reachable directly within this
     * package.
     */
    private int ExchangeFactor;

    /**
     * Takes quantity as a primitive double, which is autoboxed into the Double field. Barcode,
     * unitID, UnitName, ExchangeFactor and ItemType keep their defaults: null or 0.
     */
    public orderDetailApi(String itemName, String itemID, Double unitPrice, double quantity, Double subTotal,
                          String itemImage) {
        ItemName = itemName;
        ItemID = itemID;
        UnitPrice = unitPrice;
        Quantity = quantity;
        SubTotal = subTotal;
        ItemImage = itemImage;
    }

    /**
     * Leaves every field at null or 0.
     */
    public orderDetailApi() {
    }

    /**
     * The Barcode and UnitName parameters share the field names, so they need this. The item image
     * comes after the unit name, not after the subtotal as in the shorter constructor.
     */
    public orderDetailApi(String itemName, String itemID, String Barcode, Double unitPrice, double quantity, Double subTotal,
                          int unitID, String UnitName, String itemImage, int exchangeFactor) {
        ItemName = itemName;
        ItemID = itemID;
        this.Barcode = Barcode;
        UnitPrice = unitPrice;
        Quantity = quantity;
        SubTotal = subTotal;
        this.unitID = unitID;
        this.UnitName = UnitName;
        ItemImage = itemImage;
        ExchangeFactor = exchangeFactor;
    }

    public String getBarcode() {
        return Barcode;
    }

    public int getExchangeFactor() {
        return ExchangeFactor;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemImage() {
        return ItemImage;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemType() {
        return ItemType;
    }

    /**
     * Returns null if the quantity was never set, since the empty constructor leaves it null.
     */
    public Double getQuantity() {
        return Quantity;
    }

    public Double getSubTotal() {
        return SubTotal;
    }

    public int getUnitID() {
        return unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public Double getUnitPrice() {
        return UnitPrice;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public void setExchangeFactor(int exchangeFactor) {
        ExchangeFactor = exchangeFactor;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setItemImage(String itemImage) {
        ItemImage = itemImage;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemType(String itemType) {
        ItemType = itemType;
    }

    /**
     * Accepts null, which clears the quantity.
     */
    public void setQuantity(Double quantity) {
        Quantity = quantity;
    }

    public void setSubTotal(Double subTotal) {
        SubTotal = subTotal;
    }

    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setUnitPrice(Double unitPrice) {
        UnitPrice = unitPrice;
    }
}
