/*
 * Models one cart line: item identity, unit, quantity, price and total, plus image, barcode and
 * exchange factor. Several constructors fill different subsets of fields, so which getters return
 * data depends on how the line was built; anything not passed stays 0, 0.0 or null. Total is
 * stored exactly as given and never derived from Price and Quantity here.
 */
package com.selbeto.ebsEcommerce.been;

public class Cart {

    private int ID;
    private int UnitID;

    private int ExchangeFactor;
    /**
     * Quantity is a double even though every constructor takes an int, so an int 3 is stored as
     * 3.0.
     */
    private double Quantity;

    private String ItemName;
    private String Barcode;
    private String ItemImage;

    private String UnitName;
    private String ItemNumber;
    private String MinUnitName;
    private String ProductType;
    /**
     * Price and Total are boxed Doubles, null when a constructor or setter never set them.
     */
    private Double Price;
    private Double Total;




    /**
     * Empty line; all fields take defaults until set.
     */
    public Cart() {
    }
    /**
     * Sets only ID, name and price; Quantity is 0.0 and Total null.
     */
    public Cart(int ID, String itemName, Double price) {
        this.ID = ID;

        ItemName = itemName;
        Price = price;
    }

    /**
     * Fills the unit by UnitID and unit name; ExchangeFactor stays 0 and Barcode null.
     */
    public Cart(int ID, String itemNumber, String itemName, Double price, int quantity, Double total, String ItemImage,int UnitID, String unitName) {
        this.ID = ID;

        this.ItemNumber = itemNumber;
        ItemName = itemName;
        Price = price;
        Quantity = quantity;
        Total = total;
        this.ItemImage = ItemImage;
        this.UnitID = UnitID;
        UnitName = unitName;
    }

    /**
     * Takes exchange factor and barcode instead of UnitID, which stays 0.
     */
    public Cart(int ID, String itemNumber, String itemName, String unitName, int Quantity, Double price, Double total, String ItemImage,int exchangeFactor, String barcode) {
        this.ID = ID;

        this.ItemNumber = itemNumber;
        ItemName = itemName;
        UnitName = unitName;
        this.Quantity = Quantity;
        Price = price;
        Total = total;
        this.ItemImage = ItemImage;
        ExchangeFactor = exchangeFactor;
        Barcode = barcode;
    }

    /**
     * No ID is passed, so getID returns 0; for example Cart("Rice", "Kg", 3, 2.5, 7.5) gives
     * quantity 3.0 and total 7.5.
     */
    public Cart( String itemName, String unitName, int quantity, Double price,Double Total) {
        ItemName = itemName;
        UnitName = unitName;
        Quantity = quantity;
        Price = price;
        this.Total = Total;
    }

    public String getBarcode() {
        return Barcode;
    }

    public int getExchangeFactor() {
        return ExchangeFactor;
    }

    public int getID() {
        return ID;
    }

    public String getItemImage() {
        return ItemImage;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemNumber() {
        return ItemNumber;
    }

    public String getMinUnitName() {
        return MinUnitName;
    }

    public Double getPrice() {
        return Price;
    }

    public String getProductType() {
        return ProductType;
    }

    public double getQuantity() {
        return Quantity;
    }

    public Double getTotal() {
        return Total;
    }

    public int getUnitID() {
        return UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public void setExchangeFactor(int exchangeFactor) {
        ExchangeFactor = exchangeFactor;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setItemImage(String itemImage) {
        ItemImage = itemImage;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemNumber(String itemNumber) {
        ItemNumber = itemNumber;
    }

    /**
     * MinUnitName and ProductType are never set by a constructor; only these setters fill them.
     */
    public void setMinUnitName(String minUnitName) {
        MinUnitName = minUnitName;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setTotal(Double total) {
        Total = total;
    }

    public void setUnitID(int unitID) {
        UnitID = unitID;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
}
