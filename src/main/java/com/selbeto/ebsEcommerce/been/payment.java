/*
 * Gathers the data of an order payment: amount, customer, order number, change number, payment and
 * delivery method IDs, address and account number. All fields are public, so callers can assign
 * them directly as well as through the getters and setters. The class has no serialization
 * annotations and does no validation.
 */
package com.selbeto.ebsEcommerce.been;

public class payment {

    /**
     * The amount is kept as a String, so no numeric parsing or rounding happens here.
     */
    public String amount;
    /**
     * CustomerID, orderNumber and both method IDs are primitive ints, so they default to 0 when
     * unset.
     */
    public int CustomerID;
    public int orderNumber;
    public String ChangeNumber;
    public int MethodPaymentID;
    public int MethodDeliveryID;
    public String address;
/**
 * Public and assigned by both the constructor and setAccountNumberChange.
 */
public String AccountNumberChange;


    /**
     * Leaves the ints at 0 and the strings null, for filling in field by field.
     */
    public payment() {
    }


    /**
     * Eight arguments, taken in the order amount, customer, order, change number, payment method,
     * delivery method, address, account number. Adjacent int and String arguments can be swapped
     * without a compile error.
     */
    public payment(String amount, int customerID, int orderNumber, String changeNumber, int methodPaymentID,
                   int methodDeliveryID, String address,String AccountNumberChange) {
        this.amount = amount;
        CustomerID = customerID;
        this.orderNumber = orderNumber;
        ChangeNumber = changeNumber;
        MethodPaymentID = methodPaymentID;
        MethodDeliveryID = methodDeliveryID;
        this.address = address;
        // Needs this because the parameter has the same name as the field.
        this.AccountNumberChange=AccountNumberChange;
    }

    public String getAccountNumberChange() {
        return AccountNumberChange;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getChangeNumber() {
        return ChangeNumber;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public int getMethodDeliveryID() {
        return MethodDeliveryID;
    }

    public int getMethodPaymentID() {
        return MethodPaymentID;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setAccountNumberChange(String accountNumberChange) {
        AccountNumberChange = accountNumberChange;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChangeNumber(String changeNumber) {
        ChangeNumber = changeNumber;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public void setMethodDeliveryID(int methodDeliveryID) {
        MethodDeliveryID = methodDeliveryID;
    }

    public void setMethodPaymentID(int methodPaymentID) {
        MethodPaymentID = methodPaymentID;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }
}
