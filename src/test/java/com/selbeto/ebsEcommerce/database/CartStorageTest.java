package com.selbeto.ebsEcommerce.database;

import static org.junit.Assert.assertEquals;

import com.selbeto.ebsEcommerce.been.Cart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart's local storage (tblCart) as the cart screens use it. */
@RunWith(RobolectricTestRunner.class)
public class CartStorageTest {

    @Test
    public void addChangeQuantityRemoveAndCount() {
        EcommerceDatabase database = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        database.clearCart();

        database.insertToCart("11", "6281", "Rice", 2, 500.0, 1000.0, "rice.jpg", 1, "Bag", "goods");
        database.insertToCart("12", "6282", "Sugar", 1, 300.0, 300.0, "sugar.jpg", 1, "Bag", "goods");
        assertEquals(2, database.getCartCount());
        assertEquals(2, database.getCartItemQuantity("11", "Bag"));
        assertEquals(1300.0, database.getCartTotal(), 0.001);

        database.updateCartQuantity("11", 3, 1500.0, "Bag");
        assertEquals(3, database.getCartItemQuantity("11", "Bag"));
        // a quantity below one leaves the stored quantity as it is
        database.updateCartQuantity("11", 0.5, 250.0, "Bag");
        assertEquals(3, database.getCartItemQuantity("11", "Bag"));

        database.deleteCartItem("12", "Bag");
        assertEquals(1, database.getCartCount());
        Cart left = database.getCartList().get(0);
        assertEquals("Rice", left.getItemName());

        database.clearCart();
        assertEquals(0, database.getCartCount());
    }
}
