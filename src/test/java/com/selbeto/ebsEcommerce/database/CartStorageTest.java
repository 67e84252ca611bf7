/*
 * Drives EcommerceDatabase directly on the Robolectric application's database, as the cart and
 * product screens use it. Cart rows are addressed by item number together with unit name. Each
 * test opens its own EcommerceDatabase, and rows written in one step are read back in the next.
 * The stock check reads the static EcommerceDatabase.availableQuantity, so that value is set just
 * before each updateCartByItem call.
 */
package com.selbeto.ebsEcommerce.database;

import static org.junit.Assert.assertEquals;

import com.selbeto.ebsEcommerce.been.Cart;
import com.selbeto.ebsEcommerce.been.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart's local storage (tblCart) as the cart screens use it. */
@RunWith(RobolectricTestRunner.class)
public class CartStorageTest {

    @Test
    public void addChangeQuantityRemoveAndCount() {
        // The cart is cleared first so the counts below start from zero whatever rows are already
        // stored.
        EcommerceDatabase database = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        database.clearCart();

        // The fourth to sixth arguments are quantity, unit price and total: 2 × 500 = 1000 here,
        // and with Sugar's 300 the cart total comes to 1300.
        database.insertToCart("11", "6281", "Rice", 2, 500.0, 1000.0, "rice.jpg", 1, "Bag", "goods");
        database.insertToCart("12", "6282", "Sugar", 1, 300.0, 300.0, "sugar.jpg", 1, "Bag", "goods");
        assertEquals(2, database.getCartCount());
        assertEquals(2, database.getCartItemQuantity("11", "Bag"));
        assertEquals(1300.0, database.getCartTotal(), 0.001);

        // The quantity becomes 3 and the total 1500, which is 3 × 500.
        database.updateCartQuantity("11", 3, 1500.0, "Bag");
        assertEquals(3, database.getCartItemQuantity("11", "Bag"));
        // a quantity below one leaves the stored quantity as it is
        database.updateCartQuantity("11", 0.5, 250.0, "Bag");
        assertEquals(3, database.getCartItemQuantity("11", "Bag"));

        // Deleting needs both the item number and the unit. Removing "12" with "Bag" leaves only
        // the Rice row.
        database.deleteCartItem("12", "Bag");
        assertEquals(1, database.getCartCount());
        Cart left = database.getCartList().get(0);
        assertEquals("Rice", left.getItemName());

        database.clearCart();
        assertEquals(0, database.getCartCount());
    }

    @Test
    public void stockCheckCutsARowToTheStockWithItsTotalAndKeepsACoveredRow() {
        EcommerceDatabase database = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        database.insertToCart("21", "6291", "Oil", 100, 50.0, 5000.0, "oil.jpg", 1, "Piece", "null");
        // With 100 requested and 60 in stock, the check cuts the row to 60 and its total to 60 ×
        // 50 = 3000.
        EcommerceDatabase.availableQuantity = 60;
        database.updateCartByItem("21", "Piece", 0);
        database.insertToCart("22", "6292", "Soap", 5, 20.0, 100.0, "soap.jpg", 1, "Piece", "null");
        // A stock of 7 covers the 5 in the Soap row, so that row keeps its quantity of 5.
        EcommerceDatabase.availableQuantity = 7;
        database.updateCartByItem("22", "Piece", 0);
        Cart oil = database.getCartList().get(0);
        // Quantity and total are compared as one string, so a failure shows both values at once.
        assertEquals(60 + " " + 3000.0, (int) oil.getQuantity() + " " + oil.getTotal());
        assertEquals(5, database.getCartItemQuantity("22", "Piece"));
    }

    @Test
    public void detailAndSimilarItemsKeepFractionalPrices() {
        EcommerceDatabase database = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        Product product = new Product();
        product.setItemID(31);
        product.setUnitPrice(4.75);
        product.setExchangeFactor(1.0);
        product.setItemImageURL("x.jpg");
        // The same key, 30, is passed to both inserts and both getters, so the rows come back
        // under it. The price 4.75 must come back without rounding.
        database.insertDetailItem(product, 30);
        database.insertSimilarItem(product, 30);
        assertEquals(4.75, database.getDetailItems(30).get(0).getUnitPrice(), 0);
        assertEquals(4.75, database.getSimilarItems(30).get(0).getUnitPrice(), 0);
    }

    @Test
    public void aDatabaseOfAnOlderVersionOpensAfterAnUpdate() {
        // Creating and closing Shop1.db at version 49 leaves a file from an older version on disk.
        // The next open goes through the helper's upgrade before the cart insert runs.
        new CartDatabaseHelper(RuntimeEnvironment.getApplication(), "Shop1.db", null, 49).getWritableDatabase().close();
        EcommerceDatabase database = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        database.insertToCart("11", "6281", "Rice", 2, 500.0, 1000.0, "rice.jpg", 1, "Bag", "goods");
        assertEquals(1, database.getCartCount());
    }
}
