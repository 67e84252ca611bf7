/*
 * Drives the shopping screens as customer 1 through MainActivity and the activities started by its
 * intents. main() writes a remembered sign-in, both to the preferences and as local account and
 * session rows, and then builds MainActivity. Lists are read through a few helpers: items counts
 * only rows of view type 0, row lays out the list and scrolls to a position so its holder exists,
 * and tap and rebind act on those rows. await and settle drive the main looper with real sleeps,
 * so replies from other threads can arrive. Some tests add rows to the StandIn server's tables
 * through insert, behind a query so they are added only once. Static fields on MainActivity,
 * ActivityDetailsProduct, CartFragment and OffersFragment carry state from one test to the next,
 * so some tests reset them first.
 */
package com.selbeto.ebsEcommerce.shop;

import static org.junit.Assert.*;
import static com.selbeto.ebsEcommerce.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.selbeto.ebsEcommerce.Activities.ActivityDetailsProduct;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Activities.NewOffersActivity;
import com.selbeto.ebsEcommerce.Activities.SearchActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.StandIn;
import com.selbeto.ebsEcommerce.app.MyFirebaseMessagingService;
import com.selbeto.ebsEcommerce.app.payment.PaymentActivity;
import com.selbeto.ebsEcommerce.been.Cart;
import com.selbeto.ebsEcommerce.category.CategoryItemsFragment;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import shared.prefs.store.PrefsHelper;

/**
 * J7-J13 (home, category items, search, product details, offers, cart, favourites) as customer 1,
 * signed in as LoginHelper leaves it, uses them from MainActivity against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    private static <T extends android.app.Activity> View start(Class<T> screen, Intent intent) {
        // Returns the decor view, so lookups by id cover the whole window of the new activity.
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    private static EcommerceDatabase db(MainActivity main) {
        // Each call opens a new handle on the same app database, so rows written by the screens
        // are visible here.
        return new EcommerceDatabase(main).open();
    }

    private static String badge() {
        // cartCounterView is static, so it reads the badge of the MainActivity set up last.
        return MainActivity.cartCounterView.getText().toString();
    }

    private static SearchActivity search(MainActivity main, String query) {
        // The search menu item starts SearchActivity, and its intent is taken from the shadow to
        // build the screen. setQuery with false changes only the text, so the screen must react to
        // the typing itself.
        shadowOf(main).clickMenuItem(menu_search_wind);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((SearchView) search.findViewById(search_view)).setQuery(query, false);
        return search;
    }

    @Test
    public void homeOpensCategoryItemsWhichComeOfflineFromTheCache() {
        MainActivity main = main();
        View home = main.findViewById(content_frame);
        ViewPager slider = home.findViewById(pagerHomeSlider);
        // Waits for six top sellers and the slider's adapter, since both load separately.
        assertTrue(await(() -> items(home, recyclerHomeTopSellers) == 6 && slider.getAdapter() != null));
        assertEquals("أرز بسمتي ٥ كيلو", text(row(home, recyclerHomeTopSellers, 0), lblItemName));
        ((ViewGroup) slider.getChildAt(0)).getChildAt(0).performClick();
        idle();
        assertEquals("pdt_detail_fragment", AppState.currentScreen);
        main.onBackPressed();
        // The first pass loads the oils with a network. After it the active network is set to
        // null, so the second pass must show the same rows, names and prices from the cache.
        for (int pass = 0; pass < 2; pass++) {
            View oils = open(main, 0, 1);
            assertEquals(2, items(oils, recycleritem));
            View oil = row(oils, recycleritem, 0);
            assertEquals("زيت طبخ 1.5 لتر", text(oil, lblItemName));
            // The price 2200 shows without decimals, followed by the currency text.
            assertEquals("2200 ر.ي ", text(oil, lblPrice));
            assertEquals("حبة", text(oil, txtunitName));
            shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            main.onBackPressed();
        }
    }

    @Test
    public void itemsAndSearchPageOnScrollUntilNoneAreLeftAndSearchWantsTwoLetters() throws Exception {
        // Twelve items make one full page of ten and a second page of two.
        twelveItems();
        MainActivity main = main();
        View screen = main.findViewById(content_frame);
        Bundle args = new Bundle();
        args.putString("CategoryNumber", "903");
        args.putString("ProductType", "null");
        CategoryItemsFragment fragment = new CategoryItemsFragment();
        fragment.setArguments(args);
        // Group 903 is opened directly, because the seeded group is not on the home screen.
        main.switchContent(fragment, "FRrgItems");
        await(() -> items(screen, recyclergroupitems) == 1);
        tap(screen, recyclergroupitems, 0, itemName);
        assertTrue(await(() -> items(screen, recycleritem) == 10));
        // Laying out row 9, the last of the first page, makes the list ask for the next page,
        // which takes the count from 10 to 12.
        row(screen, recycleritem, 9);
        assertTrue(await(() -> items(screen, recycleritem) == 12));
        // Reaching row 11 runs the paging check again. After settle the count is still 12, so no
        // third page and no extra row was added.
        row(screen, recycleritem, 11);
        settle();
        assertEquals(12, items(screen, recycleritem));
        // All twelve items were cached locally under subgroup 913.
        assertEquals(12, db(main).getProductsByCategory(913).size());
        ((SearchView) MainActivity.optionsMenu.findItem(menu_search).getActionView()).setQuery("تجريبي", true);
        assertTrue(await(() -> items(screen, recycleritem) == 10));
        ((SearchView) MainActivity.optionsMenu.findItem(menu_search).getActionView()).setQuery("لا يوجد مثله", true);
        assertTrue(await(() -> items(screen, recycleritem) == 0));
        main.onBackPressed();
        // One letter is too short to search. The list never gets an adapter, so items returns -1.
        View found = search(main, "ز").getWindow().getDecorView();
        SearchView field = found.findViewById(search_view);
        settle();
        assertEquals(-1, items(found, recycleritem));
        field.setQuery("تجريبي", false);
        assertTrue(await(() -> items(found, recycleritem) == 10));
        row(found, recycleritem, 9);
        assertTrue(await(() -> items(found, recycleritem) == 12));
        field.setQuery("لا يوجد مثله", false);
        // A query that matches nothing shows the no-data toast, the matching label and the empty
        // layout.
        assertTrue(await(() -> "لايوجد بيانات".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("لايوجد بيانات", text(found, lblNoData));
        assertEquals(View.VISIBLE, found.findViewById(linearLayoutEmpty).getVisibility());
    }

    @Test
    public void detailsShowOtherUnitsAndSimilarItemsAndAddToCart() {
        MainActivity main = main();
        SearchActivity search = search(main, "زيت طبخ");
        View results = search.getWindow().getDecorView();
        await(() -> items(results, recycleritem) == 1);
        // counterLabel is static, and clearing it means adding from search cannot touch a label
        // left by an earlier details screen.
        ActivityDetailsProduct.counterLabel = null; // as after a fresh start: no details screen yet
        tap(results, recycleritem, 0, btnAddCart);
        tap(results, recycleritem, 0, btnMinus);
        // Adding and then pressing minus empties the cart again.
        assertEquals(0, db(main).getCartCount());
        tap(results, recycleritem, 0, itemIV);
        // Tapping the image opens a dialog under the tag "LockDialog".
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("LockDialog"));
        tap(results, recycleritem, 0, txtDetailProduct);
        ActivityDetailsProduct details = Robolectric.buildActivity(ActivityDetailsProduct.class, shadowOf(search).getNextStartedActivity()).setup().get();
        View screen = details.getWindow().getDecorView();
        assertTrue(await(() -> items(screen, recyclerview) == 1 && items(screen, recyclerviewProductInstead) == 1));
        View carton = row(screen, recyclerview, 0);
        // The carton unit shows its price of 25000 and an exchange factor of 12.
        assertEquals("كرتون 25000 ر.ي  12", text(carton, lblUnitName) + " " + text(carton, lblPrice) + " " + text(carton, textviewExchangeFactor));
        assertEquals("زيت زيتون 500 مل", text(row(screen, recyclerviewProductInstead, 0), lblItemName));
        carton.findViewById(btnAddToCart).performClick();
        // The cart row is addressed by item "3" together with the carton unit.
        assertEquals(1, db(main).getCartItemQuantity("3", "كرتون"));
        assertEquals("1", text(screen, counter));
        screen.findViewById(imgbtnback).performClick();
        // The back button finishes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void kiloItemsSellHalfQuarterAndEighthAndShowAlternatives() {
        MainActivity main = main();
        EcommerceDatabase cart = db(main);
        // Opens the first subgroup of category 2 and then the details of its first item, which is
        // sold by the kilo.
        tap(open(main, 2, 0), recycleritem, 0, txtDetailProduct);
        View units = start(ActivityDetailsProduct.class, shadowOf(main).getNextStartedActivity());
        assertTrue(await(() -> items(units, recyclerviewProductInstead) == 1));
        assertEquals("بطاطس", text(row(units, recyclerviewProductInstead, 0), lblItemName));
        String shown = "";
        for (int i = 0; i < 3; i++) {
            View unit = row(units, recyclerview, i);
            shown += text(unit, lblUnitName) + text(unit, lblPrice) + unit.findViewById(btnPlus).isEnabled() + ";";
        }
        // The three units are priced 400, 200 and 100, so each halves the one before, and plus is
        // disabled on every row.
        assertEquals("نصف كيلو400.0 ر.ي false;ربع كيلو200.0 ر.ي false;ثمن كيلو100.0 ر.ي false;", shown);
        row(units, recyclerview, 1).findViewById(btnAddToCart).performClick();
        Cart quarter = cart.getCartList().get(0);
        // The quarter-kilo row adds a quantity of 0.25, and its total of 200 equals that row's
        // price.
        assertEquals(0.25, quarter.getQuantity(), 0);
        assertEquals(200.0, cart.getCartTotal(), 0);
        row(units, recyclerview, 1).findViewById(btnMinus).performClick();
        // Minus removes the fractional row altogether.
        assertEquals(0, cart.getCartCount());
    }

    @Test
    public void offersByGroupGoToTheCartAtTheOfferPriceAndOpenFromANotification() throws Exception {
        // badgeView is static. Clearing it makes the new MainActivity create its badge again.
        MainActivity.badgeView = null; // as after a fresh start
        MainActivity main = main();
        // The badge on the offers tab must equal the number of offer lines in the server's view.
        Object lines = StandIn.server().query("SELECT COUNT(*) AS N FROM vewPOS_OffersDetailsAndroid").get(0).get("N");
        assertTrue(await(() -> main.findViewById(notificationsBadgeTextView) != null));
        assertEquals("" + lines, text(main.findViewById(menu_offer), notificationsBadgeTextView));
        EcommerceDatabase cart = db(main);
        View screen = main.findViewById(content_frame);
        MainActivity.bottomBar.setSelectedItemId(menu_offer);
        assertTrue(await(() -> items(screen, recyclerviewGroup) == 2));
        tap(screen, recyclerviewGroup, 1, textviewGroubName);
        assertTrue(await(() -> items(screen, recyclerOffer) == 3));
        View rice = row(screen, recyclerOffer, 0);
        // The new price is 6000, shown next to the old price of 6500.
        assertEquals("6000 ر.ي 6500 ر.ي ", text(rice, lblNewPrice) + text(rice, lblPrice));
        rice.findViewById(btnAddToCart).performClick();
        rice.findViewById(btnPlus).performClick();
        Cart line = cart.getCartList().get(0);
        // Add and then plus give 2 at the offer price: 2 × 6000 = 12000, not 2 × 6500.
        assertEquals(12000.0, line.getPrice() * line.getQuantity(), 0);
        assertEquals("اصناف خدمية", line.getProductType());
        settle(); // no further page
        // After settle there is still no loading row: the adapter holds exactly the three offers,
        // and the spinner is gone.
        assertEquals(3, items(screen, recyclerOffer));
        assertEquals(3, ((RecyclerView) screen.findViewById(recyclerOffer)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(spin_kit).getVisibility());
        // NewOffersActivity opened with key1 "2" shows one offer. Adding it puts 2000 on the total
        // of 12000.
        View grid = start(NewOffersActivity.class, new Intent(main, NewOffersActivity.class).putExtra("key1", "2"));
        assertTrue(await(() -> items(grid, recyclerOffer) == 1));
        row(grid, recyclerOffer, 0).findViewById(btnAddToCart).performClick();
        assertEquals(12000.0 + 2000.0, cart.getCartTotal(), 0);
    }

    @Test
    public void pushedOffersBecomeNotificationsThatOpenTheirOffer() {
        MainActivity main = main();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        // The task list the system reports now has MainActivity on top while the service handles
        // the pushes.
        shadowOf(main.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(main.getPackageName());
        // The manifest must route the messaging event to MyFirebaseMessagingService.
        assertEquals(MyFirebaseMessagingService.class.getName(), main.getPackageManager().resolveService(push, 0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, push).create().get();
        String[][] pushes = {{"2", "زيت طبخ 1.5 لتر"}, {"4", "مسحوق غسيل 3 كيلو"}};
        for (String[] offer : pushes) {
            Bundle message = new Bundle();
            message.putString("gcm.notification.title", "عرض جديد");
            message.putString("key1", offer[0]);
            // Each RemoteMessage is built from a bundle shaped like a pushed message, with a
            // notification title and the offer number in key1.
            service.onMessageReceived(new RemoteMessage(message));
            Notification shown = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            // The notification's title and text together read the pushed title and the offer
            // number.
            assertEquals("عرض جديد " + offer[0], shown.extras.getString(Notification.EXTRA_TITLE) + " " + shown.extras.getString(Notification.EXTRA_TEXT));
            // The notification's intent opens NewOffersActivity, which shows the one item of that
            // offer.
            Intent open = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(NewOffersActivity.class.getName(), open.getComponent().getClassName());
            View grid = start(NewOffersActivity.class, open);
            assertTrue(await(() -> items(grid, recyclerOffer) == 1));
            assertEquals(offer[1], text(row(grid, recyclerOffer, 0), lblItemName));
        }
        // A message from the AdminAndroid topic carries its title and message as data. The
        // notification shows them unchanged.
        Bundle order = new Bundle();
        order.putString("from", "/topics/AdminAndroid");
        order.putString("title", "يوجد طلب جديد ");
        order.putString("message", "الرجاء تجهيز الطلب الجديد");
        order.putString("OrderID", "13");
        service.onMessageReceived(new RemoteMessage(order));
        Notification shown = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("يوجد طلب جديد ", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("الرجاء تجهيز الطلب الجديد", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void cartChangesQuantitiesRemovesClearsChecksStockAndGoesToPayment() {
        MainActivity main = main();
        View screen = main.findViewById(content_frame);
        await(() -> items(screen, recyclerHomeTopSellers) == 6);
        tap(screen, recyclerHomeTopSellers, 0, btnAddToCart);
        tap(open(main, 0, 1), recycleritem, 0, btnAddCart);
        assertEquals("2", badge());
        MainActivity.cartButton.performClick();
        idle();
        // 6500 for the rice plus 2200 for the oil gives 8700.
        assertEquals("8700 ر.ي ", text(screen, totall));
        View rice = row(screen, recyclerCart, 0);
        rice.findViewById(btnPlus).performClick();
        // Plus makes the rice 2, so 2 × 6500 + 2200 = 15200.
        assertEquals("15200 ر.ي ", text(screen, totall));
        rice.findViewById(btnMinus).performClick();
        rice.findViewById(btnMinus).performClick();
        // Two minus taps from 2 stop at 1, so a cart row never goes below one.
        assertEquals("1", text(rice, txtQuantity));
        tap(screen, recyclerCart, 1, btnRemove);
        // Removing the oil row leaves 6500, and the badge drops to 1.
        assertEquals("6500 ر.ي ", text(screen, totall));
        assertEquals("1", badge());
        screen.findViewById(btnNowOrder).performClick();
        assertTrue(await(() -> shadowOf(main).peekNextStartedActivity() != null));
        // Order now starts PaymentActivity once the stock check has passed.
        assertEquals(PaymentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(btnRemove).performClick();
        assertEquals("0", badge());

        // the stock check cuts a quantity to the stock and holds back what is out of stock
        EcommerceDatabase cart = db(main);
        // The rows are put straight into the cart: 100 olive oil against a stock of 60, and an
        // item that is out of stock.
        cart.insertToCart("4", "6281000000067", "زيت زيتون", 100, 3500.0, 0.0, "x.jpg", 1, "حبة", "null");
        cart.insertToCart("10", "6281000000142", "معطر أرضيات", 1, 1500.0, 0.0, "x.jpg", 1, "حبة", "null");
        // Going back and opening the cart again reloads the list with the inserted rows.
        main.onBackPressed();
        idle();
        main.openCart();
        idle();
        screen.findViewById(btnNowOrder).performClick();
        assertTrue(await(() -> main.getString(R.string.cartNotAvailable).equals(ShadowToast.getTextOfLatestToast())));
        // Because an item is out of stock, the order is held back and no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(60, cart.getCartItemQuantity("4", "حبة"));
        View outOfStock = row(screen, recyclerCart, 1);
        assertEquals("غير متوفر", text(outOfStock, lblAvailable));
        // The similar-items button on the unavailable row opens a dialog under the tag
        // "LockDialogCart".
        outOfStock.findViewById(btnItemSilmier).performClick();
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LockDialogCart"));
    }

    @Test
    public void stockCheckTakesRowsFromHomeAndDetailsInTheSmallestUnit() {
        MainActivity main = main();
        EcommerceDatabase cart = db(main);
        View screen = main.findViewById(content_frame);
        await(() -> items(screen, recyclerHomeTopSellers) == 6);
        tap(screen, recyclerHomeTopSellers, 0, btnAddToCart);
        tap(open(main, 0, 1), recycleritem, 0, txtDetailProduct);
        View units = start(ActivityDetailsProduct.class, shadowOf(main).getNextStartedActivity());
        await(() -> items(units, recyclerview) == 1);
        row(units, recyclerview, 0).findViewById(btnAddToCart).performClick();
        // The rows are set to 125 bags and 21 cartons. The check cuts them to 120 and 20, and the
        // order still goes on to the next screen.
        cart.updateCartQuantity("1", 125, 0.0, "كيس");
        cart.updateCartQuantity("3", 21, 0.0, "كرتون");
        main.openCart();
        idle();
        screen.findViewById(btnNowOrder).performClick();
        assertTrue(await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals("120 20", cart.getCartItemQuantity("1", "كيس") + " " + cart.getCartItemQuantity("3", "كرتون"));
    }

    @Test
    public void heartsKeepFavouritesWhichListAndAddToCart() {
        // With price formatting on, 6500 shows as "6,500".
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean(PreferenceKeys.keyIsFormatPrice, true);
        MainActivity main = main();
        View screen = main.findViewById(content_frame);
        await(() -> items(screen, recyclerHomeTopSellers) == 6);
        tap(screen, recyclerHomeTopSellers, 0, imgBtnFavorite);
        assertEquals("6,500", text(row(screen, recyclerHomeTopSellers, 0), lblPrice));
        open(main, 0, 1);
        // Row 1 is favoured. Row 0 is tapped twice, on and then off, so the favourites hold the
        // top seller and one oil.
        tap(screen, recycleritem, 1, imgBtnFavorite);
        tap(screen, recycleritem, 0, imgBtnFavorite);
        tap(screen, recycleritem, 0, imgBtnFavorite);
        ((NavigationView) main.findViewById(nav_view)).getMenu().performIdentifierAction(nav_Favorate, 0);
        idle();
        assertEquals(2, items(screen, recycleritem));
        View oil = row(screen, recycleritem, 1);
        assertEquals("3,500", text(oil, lblPrice));
        // The favourite row shows the filled heart drawable.
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(((ImageView) oil.findViewById(imgBtnFavorite)).getDrawable()).getCreatedFromResId());
        oil.findViewById(btnAddToCart).performClick();
        assertEquals(1, db(main).getCartItemQuantity("4", "حبة"));
        // Unfavouring both rows leaves the list empty and shows the empty layout.
        oil.findViewById(imgBtnFavorite).performClick();
        tap(screen, recycleritem, 0, imgBtnFavorite);
        assertEquals(View.VISIBLE, screen.findViewById(linearLayoutEmpty).getVisibility());
    }


    private static MainActivity main() {
        // Called first so that whatever StandIn.server() sets up is in place before MainActivity
        // starts.
        StandIn.server();
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        // A remembered sign-in for user 1 with session 1000, matched by the account and session
        // rows inserted below.
        prefs.putBoolean(PreferenceKeys.isRemember, true);
        prefs.putInt(PreferenceKeys.userId, 1);
        prefs.putString(PreferenceKeys.userName, "محمد صالح");
        prefs.putInt(PreferenceKeys.sessionId, 1000);
        EcommerceDatabase db = new EcommerceDatabase(RuntimeEnvironment.getApplication()).open();
        db.insertAccount(1, 1, "محمد صالح", "777123456", "add", "Gmil", "1234");
        db.insertSession(1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted to the main looper before the activity is handed back.
        idle();
        return main;
    }

    /** Home's category, then its subgroup, until the subgroup's items show. */
    private static View open(MainActivity main, int category, int subgroup) {
        View screen = main.findViewById(content_frame);
        // Home shows three categories.
        await(() -> items(screen, recyclerHomeCategories) == 3);
        tap(screen, recyclerHomeCategories, category, itemName);
        // Waits for more subgroup rows than the index, so the position to tap exists.
        await(() -> items(screen, recyclergroupitems) > subgroup);
        tap(screen, recyclergroupitems, subgroup, itemName);
        await(() -> items(screen, recycleritem) > 0);
        return screen;
    }

    /** Items 901-912 "صنف تجريبي N" in subgroup 913 of group 903 (not on home): over a page of ten. */
    private static void twelveItems() throws Exception {
        // The query guard keeps the seed rows from being inserted twice. SYSTEM_RANGE(901, 912)
        // gives one row for each X from 901 to 912.
        if (StandIn.server().query("SELECT ID FROM tblGroups WHERE ID = 903").isEmpty()) {
            String ids = " FROM SYSTEM_RANGE(901, 912)";
            insert("tblGroups VALUES (903, 'تجريبي', 9), (913, 'تجريبية', 7)");
            // Each item is linked to subgroup 913, and 913 is linked under group 903.
            insert("tblGroupsItems (GroupID, ItemID) SELECT 913, X" + ids + " UNION SELECT 903, 913");
            // X - 900 numbers the seeded names 1 to 12.
            insert("tblInv_Items SELECT X, 'صنف تجريبي ' || (X - 900), 'x.jpg', 'اصناف مخزنية', 1, 0, 50" + ids);
            insert("tblInv_ItemsUnits (ItemID, UnitID, ExchangeFactor, UnitPrice) SELECT X, 3, 1, 100" + ids);
            insert("tblPOS_ItemsBarcodes (ItemID, UnitID, Barcode) SELECT X, 3, X" + ids);
        }
    }

    private static void insert(String into) throws Exception {
        // Wrapping the INSERT in SELECT COUNT(*) FROM FINAL TABLE lets it run through query, which
        // reads back a result.
        StandIn.server().query("SELECT COUNT(*) FROM FINAL TABLE (INSERT INTO " + into + ")");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock until the condition holds (about 5 s at most). */
    private static boolean await(BooleanSupplier done) {
        // There are at most 200 rounds. Each advances the looper clock by 60 ms and sleeps 25 ms
        // of real time, so other threads can deliver replies. The final check is returned for the
        // caller to assert.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the interruption is not lost.
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** Lets replies arrive and delayed work run (about 1 s). */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // The condition turns true after one second of wall-clock time, and await keeps driving
        // the looper until then.
        await(() -> System.currentTimeMillis() > end);
    }

    /** Rows showing an item (view type 0, not a loading row); -1 with no list or adapter. */
    private static int items(View root, int id) {
        RecyclerView list = root.findViewById(id);
        RecyclerView.Adapter<?> adapter = list == null ? null : list.getAdapter();
        // Returns -1 when there is no list or no adapter, and 0 for an empty adapter, so "never
        // set up" differs from "empty".
        int n = adapter == null ? -1 : 0;
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Only view type 0 counts, so a loading row at the end is left out.
            n += adapter.getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    /** The row after a layout pass (which also runs the list's paging checks). */
    private static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // scrollToPosition takes effect at the next layout. The second pass lays the list out at
        // the requested position, and rows added by paging in the first pass are laid out as well.
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollToPosition(position);
        }
        idle();
        // Throws NullPointerException if the position still has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View root, int listId, int position, int viewId) {
        // The looper is idled after the click, so work the click posted is done before the next
        // step.
        row(root, listId, position).findViewById(viewId).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsBoundAgainToAnItemNotInTheCartAddOneOfItAtItsPrice() {
        MainActivity main = main();
        EcommerceDatabase cart = db(main);
        View screen = main.findViewById(content_frame);
        await(() -> items(screen, recyclerHomeTopSellers) == 6);
        tap(screen, recyclerHomeTopSellers, 0, btnAddToCart);
        tap(screen, recyclerHomeTopSellers, 0, btnPlus);
        // The rice row, already at 2, is bound to top seller 1 and tapped. It must add one of that
        // item at 2200: 6500 × 2 + 2200.
        rebind(screen, recyclerHomeTopSellers, 0, 1).findViewById(btnAddToCart).performClick();
        assertEquals(6500.0 * 2 + 2200.0, cart.getCartTotal(), 0);
        open(main, 0, 1);
        tap(screen, recycleritem, 0, btnPlus);
        // The oil row raised by plus is bound to row 1's olive oil. Adding from it gives one at
        // 3500, not the raised quantity.
        rebind(screen, recycleritem, 0, 1).findViewById(btnAddCart).performClick();
        Cart olive = cart.getCartList().stream().filter(line -> "4".equals(line.getItemNumber())).findFirst().get();
        assertEquals("1.0 3500.0", olive.getQuantity() + " " + olive.getTotal());
    }

    @Test
    public void minusInTheDetailsAsksTheCartForAFreshStockCheck() {
        MainActivity main = main();
        tap(open(main, 2, 0), recycleritem, 0, txtDetailProduct);
        View units = start(ActivityDetailsProduct.class, shadowOf(main).getNextStartedActivity());
        row(units, recyclerview, 1).findViewById(btnAddToCart).performClick();
        // Setting the static to true is what a stock check leaves. Minus on the details must reset
        // it, so the cart checks stock again.
        com.selbeto.ebsEcommerce.cart.CartFragment.loaded = true; // as a stock check leaves it
        row(units, recyclerview, 1).findViewById(btnMinus).performClick();
        assertFalse(com.selbeto.ebsEcommerce.cart.CartFragment.loaded);
    }

    @Test
    public void aUnitRowBoundAgainShowsItsOwnExchangeFactor() throws Exception {
        // Item 931 has units with factors 1, 24 and 256. Its details list shows the two units
        // other than the one in the product.
        if (StandIn.server().query("SELECT ID FROM tblInv_Items WHERE ID = 931").isEmpty()) {
            insert("tblInv_Items VALUES (931, 'علب مشروب', 'x.jpg', 'اصناف مخزنية', 1, 0, 5000)");
            insert("tblInv_ItemsUnits (ItemID, UnitID, ExchangeFactor, UnitPrice) VALUES (931, 3, 1, 100), (931, 2, 24, 2400), (931, 1, 256, 25600)");
            insert("tblPOS_ItemsBarcodes (ItemID, UnitID, Barcode) VALUES (931, 3, 9311), (931, 2, 9312), (931, 1, 9313)");
        }
        main();
        com.selbeto.ebsEcommerce.been.Product can = new com.selbeto.ebsEcommerce.been.Product();
        can.setItemID(931);
        can.setItemName("علب مشروب");
        can.setUnitName("حبة");
        // The product travels as JSON under "productList".
        View units = start(ActivityDetailsProduct.class, new Intent().putExtra("productList", new com.google.gson.Gson().toJson(can)));
        assertTrue(await(() -> items(units, recyclerview) == 2));
        assertEquals("24", text(row(units, recyclerview, 0), textviewExchangeFactor));
        // Row 0 bound to position 1 must show 256, replacing the 24 it showed before.
        assertEquals("256", text(rebind(units, recyclerview, 0, 1), textviewExchangeFactor));
    }

    @Test
    public void theOfferBadgeShowsInAMainStartedAgain() {
        // The badge is set on one MainActivity. A second one, built afterwards, must also show the
        // badge view.
        main().updateOfferBadge(1);
        MainActivity again = main();
        assertTrue(await(() -> again.findViewById(notificationsBadgeTextView) != null));
    }

    @Test
    public void searchShowsTheLatestQueryOnceAndEndsWithoutALoadingRow() throws Exception {
        twelveItems();
        // Starts with a shorter query and then the full one. Only the latest query's ten results
        // may remain after settle.
        View found = search(main(), "تجر").getWindow().getDecorView();
        ((SearchView) found.findViewById(search_view)).setQuery("تجريبي", false);
        assertTrue(await(() -> items(found, recycleritem) == 10));
        settle();
        assertEquals(10, items(found, recycleritem));
        row(found, recycleritem, 9);
        assertTrue(await(() -> items(found, recycleritem) == 12));
        row(found, recycleritem, 11);
        settle();
        // Twelve adapter items means no loading row is left at the end.
        assertEquals(12, ((RecyclerView) found.findViewById(recycleritem)).getAdapter().getItemCount());
    }

    @Test
    public void categoryAndItsSearchPagingEndWithoutALoadingRow() throws Exception {
        twelveItems();
        MainActivity main = main();
        // The group is opened directly by number, because the seeded group is not on the home
        // screen.
        View screen = group(main, "903");
        tap(screen, recyclergroupitems, 0, itemName);
        RecyclerView list = screen.findViewById(recycleritem);
        for (int pass = 0; pass < 2; pass++) {
            assertTrue(await(() -> items(screen, recycleritem) == 10));
            row(screen, recycleritem, 9);
            assertTrue(await(() -> items(screen, recycleritem) == 12));
            row(screen, recycleritem, 11);
            settle();
            assertEquals(12, list.getAdapter().getItemCount());
            ((SearchView) MainActivity.optionsMenu.findItem(menu_search).getActionView()).setQuery("تجريبي", true);
        }
    }

    @Test
    public void aGroupCachesTheItemsItShowsAndACancelledGroupAddsNone() throws Exception {
        // Group 904 has two items in subgroup 914: item 921 priced 0 and item 922 priced 100.
        if (StandIn.server().query("SELECT ID FROM tblGroups WHERE ID = 904").isEmpty()) {
            insert("tblGroups VALUES (904, 'هدايا', 9), (914, 'هدايا', 7)");
            insert("tblGroupsItems (GroupID, ItemID) VALUES (904, 914), (914, 921), (914, 922)");
            insert("tblInv_Items VALUES (921, 'هدية', 'x.jpg', 'اصناف مخزنية', 1, 0, 50), (922, 'صنف مهدى', 'x.jpg', 'اصناف مخزنية', 1, 0, 50)");
            insert("tblInv_ItemsUnits (ItemID, UnitID, ExchangeFactor, UnitPrice) VALUES (921, 3, 1, 0), (922, 3, 1, 100)");
            insert("tblPOS_ItemsBarcodes (ItemID, UnitID, Barcode) VALUES (921, 3, 921), (922, 3, 922)");
        }
        MainActivity main = main();
        View gifts = group(main, "904");
        tap(gifts, recyclergroupitems, 0, itemName);
        assertTrue(await(() -> items(gifts, recycleritem) == 1));
        var cached = db(main).getProductsByCategory(914);
        // Only the item priced 100 is shown, and only that item is cached under 914.
        assertEquals("1 صنف مهدى", cached.size() + " " + cached.get(0).getItemName());
        main.onBackPressed();
        View screen = open(main, 0, 0);
        // Subgroup 1 of category 0 holds the two oils.
        tap(screen, recyclergroupitems, 1, itemName);
        assertTrue(await(() -> items(screen, recycleritem) == 2 && text(row(screen, recycleritem, 0), lblItemName).startsWith("زيت")));
        settle(); // its paging done
        synchronized (StandIn.server()) { // no reply until the second tap has cancelled the first
            tap(screen, recyclergroupitems, 0, itemName);
            tap(screen, recyclergroupitems, 1, itemName);
            settle();
            assertEquals(0, items(screen, recycleritem));
        }
        // Once the lock is released, only the oils of the second tap arrive, and the cancelled
        // request adds nothing.
        assertTrue(await(() -> items(screen, recycleritem) == 2));
    }

    /** The row at a position bound again to the item at another, as a list does with a row it reuses. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View rebind(View root, int listId, int position, int to) {
        RecyclerView list = root.findViewById(listId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, to);
        return holder.itemView;
    }

    /** The items screen of a group given by number, once its subgroup shows. */
    private static View group(MainActivity main, String number) {
        View screen = main.findViewById(content_frame);
        Bundle args = new Bundle();
        args.putString("CategoryNumber", number);
        args.putString("ProductType", "null");
        CategoryItemsFragment fragment = new CategoryItemsFragment();
        fragment.setArguments(args);
        main.switchContent(fragment, "FRrgItems");
        await(() -> items(screen, recyclergroupitems) == 1);
        return screen;
    }

    @Test
    public void cartRowsSimilarItemsTakeTheTappedRowsTypeAndFavouritePlusKeepsFractions() {
        MainActivity main = main();
        View screen = main.findViewById(content_frame);
        EcommerceDatabase cart = db(main);
        // Two rows with different product types: item 10 with "null" and oil item 2 with its
        // service type.
        cart.insertToCart("10", "6281000000142", "معطر أرضيات", 1, 1500.0, 0.0, "x.jpg", 1, "حبة", "null");
        cart.insertToCart("2", "6281000000029", "زيت طبخ 1.5 لتر", 1, 2000.0, 0.0, "x.jpg", 1, "حبة", "اصناف خدمية");
        main.openCart();
        idle();
        screen.findViewById(btnNowOrder).performClick();
        assertTrue(await(() -> main.getString(R.string.cartNotAvailable).equals(ShadowToast.getTextOfLatestToast())));
        ((RecyclerView) screen.findViewById(recyclerCart)).getAdapter().notifyItemChanged(0); // scrolled back up
        row(screen, recyclerCart, 0);
        // The similar-items button writes the tapped row's product type to the preferences. It
        // must be row 1's own "null", not the type of row 0, which was just bound again.
        tap(screen, recyclerCart, 1, btnItemSilmier);
        assertEquals("null", PrefsHelper.getInstance(main).getString(PreferenceKeys.productType, ""));

        cart.clearCart();
        com.selbeto.ebsEcommerce.been.Product soap = new com.selbeto.ebsEcommerce.been.Product();
        soap.setItemID(41);
        soap.setItemName("صابون");
        soap.setUnitPrice(2.25);
        soap.setUnitName("حبة");
        soap.setItemImageURL("x.jpg");
        // A favourite soap priced at 2.25. Add and plus must give a total of 2 × 2.25 = 4.5, with
        // the fraction kept.
        cart.insertFavorite(soap);
        ((NavigationView) main.findViewById(nav_view)).getMenu().performIdentifierAction(nav_Favorate, 0);
        idle();
        tap(screen, recycleritem, 0, btnAddToCart);
        tap(screen, recycleritem, 0, btnPlus);
        assertEquals(4.5, cart.getCartList().get(0).getTotal(), 0);
    }

    @Test
    public void offersHideTheConnectionErrorKeepRowsWithoutAPreviousPriceAndOpenFromFirebaseExtras() {
        MainActivity main = main();
        View screen = main.findViewById(content_frame);
        main.switchContent(new com.selbeto.ebsEcommerce.offers.OffersFragment(), "offers"); // not the tab's shared one
        assertTrue(await(() -> items(screen, recyclerviewGroup) == 2));
        tap(screen, recyclerviewGroup, 1, textviewGroubName);
        assertTrue(await(() -> items(screen, recyclerOffer) == 3));
        // Once the offers have loaded, the connection-error layout stays hidden.
        assertEquals(View.GONE, screen.findViewById(loyoutConnectInternet).getVisibility());

        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(main));
        // A hand-built list with one Offer that has no previous price. Adding it must still put
        // one soap in the cart.
        list.setAdapter(new com.selbeto.ebsEcommerce.adapters.OfferAdapter(list, main, Collections.singletonList(
                new com.selbeto.ebsEcommerce.been.Offer(9, "41", "صابون", "", null, 300.0, "x.jpg", 0, 0.0, 3, "حبة", "41"))));
        // The id is set on the list itself, because row looks it up by id and findViewById also
        // matches the view it is called on.
        list.setId(recyclerOffer);
        row(list, recyclerOffer, 0).findViewById(btnAddToCart).performClick();
        assertEquals(1, db(main).getCartItemQuantity("41", "حبة"));

        View grid = start(NewOffersActivity.class, new Intent(main, NewOffersActivity.class)
                .putExtra("key1", "2").putExtra("google.message_id", "0:1700000000000000"));
        assertTrue(await(() -> items(grid, recyclerOffer) == 1));
    }

    @Test
    public void aSearchWithoutAServerEndsItsWaitAndSaysItFailed() throws Exception {
        twelveItems();
        MainActivity main = main();
        View paged = search(main, "تجريبي").getWindow().getDecorView();
        assertTrue(await(() -> items(paged, recycleritem) == 10));
        try {
            // Port 1 on the local machine refuses the connection, so every request fails.
            com.selbeto.ebsEcommerce.Fixture.serviceAt("http://127.0.0.1:1/");
            row(paged, recycleritem, 9); // the next page fails: its loading row goes
            settle();
            // The failed page takes its loading row away again, leaving the first ten, and the
            // spinner hides.
            assertEquals(10, ((RecyclerView) paged.findViewById(recycleritem)).getAdapter().getItemCount());
            assertEquals(View.GONE, paged.findViewById(spin_kit).getVisibility());
            View found = search(main, "زيت").getWindow().getDecorView();
            // A new search with no server shows the failure toast and hides its spinner.
            assertTrue(await(() -> "فشل  ".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(View.GONE, found.findViewById(spin_kit).getVisibility());
        } finally {
            com.selbeto.ebsEcommerce.Fixture.serviceAt(null);
        }
    }

    @Test
    public void aFirstPageThatFailsShowsTheCacheOrTheRetryLayoutAndASearchWithAnErrorEndsItsWait() throws Exception {
        MainActivity main = main();
        View screen = open(main, 0, 1); // the oils, cached as they show
        View spinner = screen.findViewById(spin_kit);
        try {
            com.selbeto.ebsEcommerce.Fixture.serviceAt("http://127.0.0.1:1/");
            tap(screen, recyclergroupitems, 0, itemName);
            // With no server, subgroup 0 shows the retry layout and no spinner.
            assertTrue(await(() -> screen.findViewById(LinearLayoutConnectInternet).getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, spinner.getVisibility());
            com.selbeto.ebsEcommerce.Fixture.serviceAt(StandIn.server().baseUrl() + "none/");
            tap(screen, recyclergroupitems, 1, itemName);
            // Under the error status, subgroup 1 shows its two oils from the cache, and the
            // spinner hides.
            assertTrue(await(() -> items(screen, recycleritem) == 2 && spinner.getVisibility() == View.GONE));
            ((SearchView) MainActivity.optionsMenu.findItem(menu_search).getActionView()).setQuery("زيت", true);
            // The submitted search shows the spinner at once, and the error reply must hide it
            // again.
            assertEquals(View.VISIBLE, spinner.getVisibility());
            assertTrue(await(() -> spinner.getVisibility() == View.GONE));
        } finally {
            com.selbeto.ebsEcommerce.Fixture.serviceAt(null);
        }
    }

    @Test
    public void offersWithAnErrorStatusOrNoServerHideTheirWait() throws Exception {
        // The shared tab fragment is held in OffersFragment's static "instance", reached by
        // reflection so it can be cleared before and after this test.
        java.lang.reflect.Field shared = com.selbeto.ebsEcommerce.offers.OffersFragment.class.getDeclaredField("instance");
        shared.setAccessible(true);
        MainActivity main = main();
        View screen = main.findViewById(content_frame);
        try {
            shared.set(null, null); // as after a fresh start, not the tab of an earlier test's main
            com.selbeto.ebsEcommerce.Fixture.serviceAt("http://127.0.0.1:1/");
            MainActivity.bottomBar.setSelectedItemId(menu_offer);
            assertTrue(await(() -> screen.findViewById(loyoutConnectInternet) != null
                    && screen.findViewById(loyoutConnectInternet).getVisibility() == View.VISIBLE));
            // While the retry layout shows, the offers scroll view is hidden.
            assertEquals(View.GONE, screen.findViewById(ScrollView01).getVisibility());

            com.selbeto.ebsEcommerce.Fixture.serviceAt(null);
            main.switchContent(new com.selbeto.ebsEcommerce.offers.OffersFragment(), "offers");
            assertTrue(await(() -> items(screen, recyclerviewGroup) == 2));
            tap(screen, recyclerviewGroup, 1, textviewGroubName);
            assertTrue(await(() -> items(screen, recyclerOffer) == 3));
            RecyclerView list = screen.findViewById(recyclerOffer);
            // the next page from an address answered with 404
            com.selbeto.ebsEcommerce.Fixture.serviceAt(StandIn.server().baseUrl() + "none/");
            row(screen, recyclerOffer, 2);
            // Laying out row 2 asks for the next page. The fourth adapter item is its loading row,
            // which must go once the 404 arrives, with the spinner hidden.
            assertEquals(4, list.getAdapter().getItemCount()); // its loading row
            // Moves the looper clock 250 ms ahead so that delayed work posted by the page request
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            assertTrue(com.selbeto.ebsEcommerce.Fixture.await(() -> list.getAdapter().getItemCount() == 3));
            assertEquals(View.GONE, screen.findViewById(spin_kit).getVisibility());
        } finally {
            com.selbeto.ebsEcommerce.Fixture.serviceAt(null);
            shared.set(null, null);
        }
    }
}
