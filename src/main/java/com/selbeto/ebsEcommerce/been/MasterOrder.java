/*
 * Collects what one order submission carries as Gson-mapped fields. That covers the customer,
 * delivery and payment choices, address, bank account, change number, card details, coordinates,
 * distance, notes and delivery time. Each of the thirteen fields is marked @Expose with a JSON key
 * equal to its capitalised name, so a Gson limited to exposed fields sends them all. An instance
 * comes from the no-argument constructor followed by setters, or from the eight-argument one,
 * after which location, notes and time still need their setters. Nothing is checked or computed.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MasterOrder {

    /**
     * Leaves every field null. Gson can use this constructor when reading JSON, so any key missing
     * from the input stays null.
     */
    public MasterOrder() {
    }

    /**
     * Fills the eight order fields. Latitude, Longitude, SpaceKM, Notes and DeliveryTime stay null
     * until their setters run.
     */
    public MasterOrder(String customerID, Integer deliveryMethod, Integer paymentMethod, String customerAddress,
                       String bankAccountID, String changeNumber, String cardNumber,
                       String cardPassword) {
        this.customerID = customerID;
        this.deliveryMethod = deliveryMethod;
        this.paymentMethod = paymentMethod;
        this.customerAddress = customerAddress;
        this.bankAccountID = bankAccountID;
        this.changeNumber = changeNumber;
        this.CardNumber = cardNumber;
        this.CardPassword = cardPassword;
    }

    public MasterOrder(String customerID, Integer deliveryMethod, Integer paymentMethod, String customerAddress,
                       String bankAccountID, String changeNumber, String cardNumber,
                       String cardPassword, String deliveryTime) {
    }

    /**
     * The coordinates and SpaceKM are held as strings. Any number formatting is left to whoever
     * sets them, and the JSON carries them as strings.
     */
    @Expose
    @SerializedName(value = "Latitude")
    private String Latitude;
    @Expose
    @SerializedName(value = "Longitude")
    private String Longitude;
    @Expose
    @SerializedName(value = "SpaceKM")
    private String SpaceKM;
    @Expose
    @SerializedName(value = "Notes")
    private String Notes;
    @Expose
    @SerializedName(value = "CustomerID")
    private String customerID;
    /**
     * These are boxed Integers rather than int. An unset method is null, and Gson omits null
     * fields by default, so it is left out of the JSON instead of being sent as 0.
     */
    @Expose
    @SerializedName(value = "DeliveryMethod")
    private Integer deliveryMethod;
    @Expose
    @SerializedName(value = "PaymentMethod")
    private Integer paymentMethod;
    @Expose
    @SerializedName(value = "CustomerAddress")
    private String customerAddress;
    @Expose
    @SerializedName(value = "BankAccountID")
    private String bankAccountID;
    @Expose
    @SerializedName(value = "ChangeNumber")
    private String changeNumber;
    @Expose
    @SerializedName(value = "CardNumber")
    private String CardNumber;
    @Expose
    @SerializedName(value = "CardPassword")
    private String CardPassword;

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    /**
     * This field is declared after its accessors but mapped like the others. Only setDeliveryTime
     * fills it, because the eight-argument constructor does not.
     */
    @Expose
    @SerializedName(value = "DeliveryTime")
    private String DeliveryTime;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getSpaceKM() {
        return SpaceKM;
    }

    public void setSpaceKM(String spaceKM) {
        SpaceKM = spaceKM;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCardPassword() {
        return CardPassword;
    }

    public void setCardPassword(String cardPassword) {
        CardPassword = cardPassword;
    }


    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public Integer getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(Integer deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getBankAccountID() {
        return bankAccountID;
    }

    public void setBankAccountID(String bankAccountID) {
        this.bankAccountID = bankAccountID;
    }

    public String getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

}
