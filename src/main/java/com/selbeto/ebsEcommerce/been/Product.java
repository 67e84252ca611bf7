/*
 * Holds one catalogue item as Gson maps it to and from JSON, with each field bound by
 * @SerializedName to a key such as "ItemID" or "UnitPrice". Alongside the item data it keeps an
 * order quantity, a total and the isLoading and isNew flags. The no-argument constructor leaves
 * these at 0.0, 0.0, false and false. Some accessor pairs share one field, so a write through
 * either name changes what both getters return.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    /**
     * This is a boxed Long, so it stays null until it is set or parsed. getiD/setiD and
     * getID/setID all read and write this one field.
     */
    @Expose
    @SerializedName("ID")
    private Long iD;
    @Expose
    @SerializedName("ItemID")
    private int ItemID;

    public int getTypeItems() {
        return typeItems;
    }

    public void setTypeItems(int typeItems) {
        this.typeItems = typeItems;
    }

    /**
     * This field is declared after its accessors. The long constructor does not set it, so objects
     * built that way keep 0 until setTypeItems is called.
     */
    @Expose
    @SerializedName("typeItems")
    private int typeItems;

    @Expose
    @SerializedName("ItemImageURL")
    private String ItemImageURL;
    @Expose
    @SerializedName("ItemType")
    private String ItemType;
    @Expose
    @SerializedName("Barcode")
    private String Barcode;
    @Expose
    @SerializedName("ItemName")
    private String ItemName;
    /**
     * The boxed Double stays null when the JSON has no "UnitPrice" key. Unboxing it in arithmetic
     * would then throw a NullPointerException.
     */
    @Expose
    @SerializedName(value = "UnitPrice")
    private Double UnitPrice;
    @Expose
    @SerializedName("UnitName")
    private String UnitName;
    @Expose
    @SerializedName("ExchangeFactor")
    private Double ExchangeFactor;


    @Expose
    @SerializedName("Quantity")
    private double Quantity = 0.0;

    /**
     * The total is stored exactly as given, and nothing here derives it from Quantity and
     * UnitPrice. For example, setting Quantity to 3 with UnitPrice 2.5 leaves total at its old
     * value until setTotal(7.5) is called.
     */
    @Expose
    @SerializedName("total")
    private Double total = 0.0;
    @Expose
    @SerializedName("isLoading")
    private boolean isLoading = false;

    @Expose
    @SerializedName("isNew")
    private boolean isNew = false;

    public Product() {
    }

    /**
     * Each argument is copied straight into its field with no checks. typeItems is not among them.
     * The parameter order, with quantity and total first and id last, does not follow the field
     * order, so swapped String or Double arguments still compile.
     */
    public Product(double quantity, Double total, String ItemType, boolean isLoading, boolean isNew, int ItemID, String Barcode, String ItemName, Double UnitPrice, String UnitName, String ItemImageURL, Double ExchangeFactor, Long id) {
        this.Quantity = quantity;
        this.total = total;
        this.ItemType = ItemType;
        this.isLoading = isLoading;
        this.isNew = isNew;
        this.ItemID = ItemID;
        this.Barcode = Barcode;
        this.ItemName = ItemName;
        this.UnitPrice = UnitPrice;
        this.UnitName = UnitName;
        this.ItemImageURL = ItemImageURL;
        this.ExchangeFactor = ExchangeFactor;
        this.iD = id;
    }


    public double getQuantity() {
        return Quantity;
    }

    public void setQuantity(double quantity) {
        this.Quantity = quantity;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }


    public void setItemType(String ItemType) {
        this.ItemType = ItemType;
    }


    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int ItemID) {
        this.ItemID = ItemID;
    }

    // Product type is stored in the same field as the item type.
    public String getProductType() {
        return ItemType;
    }

    /**
     * This writes ItemType, so it replaces any value set earlier through setItemType.
     */
    public void setProductType(String ProductType) {
        this.ItemType = ProductType;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public Double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(Double UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public Double getExchangeFactor() {
        return ExchangeFactor;
    }

    public void setExchangeFactor(Double ExchangeFactor) {
        this.ExchangeFactor = ExchangeFactor;
    }


    public Long getiD() {
        return iD;
    }

    public void setiD(Long iD) {
        this.iD = iD;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getItemImageURL() {
        return ItemImageURL;
    }

    public void setItemImageURL(String itemImageURL) {
        ItemImageURL = itemImageURL;
    }

    public String getItemType() {
        return ItemType;
    }

    /**
     * This reads the same field as getiD, so both spellings return the identical value.
     */
    public Long getID() {
        return iD;
    }

    public void setID(Long iD) {
        this.iD = iD;
    }
}
