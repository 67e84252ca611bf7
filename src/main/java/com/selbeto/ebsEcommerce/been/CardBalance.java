/*
 * Holds a card number and card password as text, both set by the constructor and changeable
 * afterwards.
 */
package com.selbeto.ebsEcommerce.been;

public class CardBalance {
    private String CardNumber;
    private String CardPassword;

    public CardBalance(String cardNumber, String cardPassword) {
        CardNumber = cardNumber;
        CardPassword = cardPassword;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    /**
     * The accessors are spelled getCardPassowd and setCardPassowd but read and write CardPassword.
     */
    public String getCardPassowd() {
        return CardPassword;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setCardPassowd(String cardPassowd) {
        CardPassword = cardPassowd;
    }
}
