/*
 * Describes one offered item as a Gson-mapped object. It covers identity, names, pre-offer and
 * offer unit prices, image URL, quantity, total, unit, barcode and exchange factor. Nothing is
 * derived: total is stored as passed or set and is never computed from quantity and a price, so
 * callers keep them in step. The no-argument constructor lets Gson fill only the keys present in
 * the JSON, and the field initialisers stay in place for the rest.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer {

    public Offer() {
    }

    /**
     * Sets every field except exchangeFactor, which stays null. The Item_id parameter goes into
     * ItemID, which serialises under the key "ItemID".
     */
    public Offer(int ID, String Item_id, String ItemName, String Description,
                 Double PreOfferUnitPrice, Double OfferUnitPrice, String ItemImageURL, int quantity, Double total,
                 int UnitID, String UnitName, String Barcode) {
        this.ID = ID;
        this.ItemID = Item_id;
        this.ItemName = ItemName;
        this.Description = Description;
        this.PreOfferUnitPrice = PreOfferUnitPrice;
        this.OfferUnitPrice = OfferUnitPrice;
        this.ItemImageURL = ItemImageURL;
        this.quantity = quantity;
        this.total = total;
        this.UnitID = UnitID;
        this.UnitName = UnitName;
        this.Barcode = Barcode;
    }

    public Double getPreOfferUnitPrice() {
        return PreOfferUnitPrice;
    }

    public void setPreOfferUnitPrice(Double preOfferUnitPrice) {
        PreOfferUnitPrice = preOfferUnitPrice;
    }

    public int getID() {
        return ID;
    }

    public void setID(int id) {
        this.ID = id;
    }

    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String Item_id) {
        this.ItemID = Item_id;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Double getOfferUnitPrice() {
        return OfferUnitPrice;
    }

    public void setOfferUnitPrice(Double OfferUnitPrice) {
        this.OfferUnitPrice = OfferUnitPrice;
    }

    public String getItemImageURL() {
        return ItemImageURL;
    }

    public void setItemImageURL(String ItemImageURL) {
        this.ItemImageURL = ItemImageURL;
    }

    /**
     * This field defaults to 0.0 rather than null, so getPreOfferUnitPrice returns 0.0 when the
     * JSON has no pre-offer price. OfferUnitPrice has no default and stays null in the same case.
     */
    @Expose
    @SerializedName(value = "PreOfferUnitPrice")
    Double PreOfferUnitPrice = 0.0;
    /**
     * Like PreOfferUnitPrice, the fields from ID through OfferUnitPrice have package access. Code
     * in this package can read and write them without the accessors.
     */
    @Expose
    @SerializedName(value = "ID")
    int ID;
    @Expose
    @SerializedName(value = "ItemID")
    String ItemID;
    @Expose
    @SerializedName(value = "ItemName")
    String ItemName;
    @Expose
    @SerializedName(value = "Description")
    String Description;
    @Expose
    @SerializedName(value = "OfferUnitPrice")
    Double OfferUnitPrice;
    @Expose
    @SerializedName(value = "ItemImageURL")
    private String ItemImageURL = "";

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The JSON keys "quantity" and "total" are lower-case, unlike the other keys in this class.
     */
    @Expose
    @SerializedName(value = "quantity")
    private int quantity = 0;

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    @Expose
    @SerializedName(value = "total")
    private Double total = 0.0;

    public int getUnitID() {
        return UnitID;
    }

    public void setUnitID(int unitID) {
        UnitID = unitID;
    }

    @Expose
    @SerializedName(value = "UnitID")
    private int UnitID = 0;
    @Expose
    @SerializedName(value = "UnitName")
    private String UnitName = "";

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    @Expose
    @SerializedName(value = "Barcode")
    private String Barcode = "";

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public Double getExchangeFactor() {
        return exchangeFactor;
    }

    public void setExchangeFactor(Double exchangeFactor) {
        this.exchangeFactor = exchangeFactor;
    }

    /**
     * This field has no initialiser, and the long constructor does not set it. It stays null until
     * setExchangeFactor runs or the JSON supplies an "ExchangeFactor" key.
     */
    @Expose
    @SerializedName(value = "ExchangeFactor")
    private Double exchangeFactor;
}
