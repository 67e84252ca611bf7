/*
 * Robolectric tests drive the account screens of the shop app against a running ShopServer and
 * check what the screens show and what the server, the preferences and the local database hold
 * afterward. Before each test, signIn binds customer 1 to this device's ID and logs in through
 * LoginHelper, which leaves the session and user in PrefsHelper. After each test, restore sends
 * back the name and password on the server so that later tests start from the seed. The helpers
 * pick drawer items on MainActivity's static navigation view and poll the main looper with until,
 * because server replies arrive from other threads and are handled on the main looper. Tests that
 * point the API at an error address through Fixture.serviceAt reset it to null in a finally block.
 */
package com.selbeto.ebsEcommerce.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.LoginHelper;
import com.selbeto.ebsEcommerce.Extra.NotificationHelper;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.StandIn;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.network.ApiService;
import com.selbeto.ebsEcommerce.network.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shared.prefs.store.PrefsHelper;
import shopserver.ShopServer;

/** Profile, password, settings, suggestions, help, about, share, notifications, update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Phone of the account with ID 1 on the server; restore pairs it with ClientID 1, and the
     * queries read row 1.
     */
    private static final String PHONE = "777123456";
    /**
     * Robolectric's application, used as the context for preferences, the database and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used for direct SQL queries and for settings such as the seat cap and AppVersion.
     */
    private ShopServer server;

    /** Customer 1 moved to this device and logged in, remembered, as LoginActivity leaves it. */
    @Before
    public void signIn() throws Exception {
        server = StandIn.server();
        JsonObject move = new JsonObject();
        move.addProperty("PhoneNumber", PHONE);
        // The API takes the password only as an Encrypted value, so the same encryption is used
        // here as in the app.
        move.addProperty("Password", Encrypted.encrypt("1234"));
        move.addProperty("DeviceID", AppController.getDeviceId(app));
        // The device move comes first because login refuses an account bound to another phone, as
        // loginRefusesWithTheCodesMessages in StartAndAccountTest shows.
        api().changeDevice(move).execute();
        assertTrue(login("1234"));
        // These two preferences stand in for the remember box on the login screen, and
        // MainActivity and the settings screen read them.
        prefs().putBoolean(PreferenceKeys.isRemember, true);
        prefs().putString(PreferenceKeys.phoneNumber, PHONE);
        // Runs the main-looper tasks posted up to one second ahead, so that work queued by the
        // login has finished before the test starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Puts back the seed's name and password for the tests that follow. */
    @After
    public void restore() throws Exception {
        // A single object carries the fields for both calls; the password goes from 5678, which
        // changedPasswordWorksAtTheNextLogin sets, back to 1234, and the name goes back to the
        // value that the profile test edits.
        JsonObject o = new JsonObject();
        // The session is the one stored in the preferences, which signIn or the test itself left
        // there.
        o.addProperty("SessionID", prefs().get(PreferenceKeys.sessionId));
        o.addProperty("ClientID", 1);
        o.addProperty("FullName", "محمد صالح");
        o.addProperty("PhoneNumber", PHONE);
        o.addProperty("OldPassword", Encrypted.encrypt("5678"));
        o.addProperty("NewPassword", Encrypted.encrypt("1234"));
        api().changeUserInfo(o).execute();
        api().changeUserPass(o).execute();
    }

    @Test
    public void profileShowsTheAccountKeepsTheAvatarAndEditsTheName() throws Exception {
        MainActivity main = main();
        drawer(R.id.nav_Mycount);
        assertEquals(PHONE, text(main, R.id.numberphone));
        assertEquals("محمد صالح", text(main, R.id.username));

        // Width of the picture the layout shows before any pick; comparing against it later proves
        // that the shown image changed.
        int layoutWidth = width(main, R.id.image);
        main.findViewById(R.id.image).performClick();
        // Tapping the image starts a chooser for a result; the test answers it below with the
        // picked URI.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 7 by 5 bitmap is compressed to JPEG so that the content resolver has real image bytes
        // to serve for the picked URI.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // Decodes the file the screen wrote as profile.jpg in the app's imageDir folder, so the
        // check uses what was saved rather than what the view holds.
        int saved = BitmapFactory.decodeFile(app.getDir("imageDir", 0) + "/profile.jpg").getWidth();
        assertNotEquals(layoutWidth, saved);
        // A fresh MainActivity has to load the avatar from storage, which proves the saved file,
        // not the old view, provides the picture.
        main = main();
        drawer(R.id.nav_Mycount);
        assertEquals(saved, width(main, R.id.image));
        assertEquals(saved, width(main, R.id.user_profile_image)); // the drawer's header

        drawer(R.id.nav_settings);
        main.findViewById(R.id.changeuser).performClick();
        // The activity is built from the intent that main started, so it receives whatever extras
        // the settings screen passed.
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(PHONE, text(info, R.id.EditPhoneNumber));
        ((EditText) info.findViewById(R.id.EditCusName)).setText("محمد علي");
        ((EditText) info.findViewById(R.id.EditPhoneNumber)).setText("967777123499"); // past an int
        info.findViewById(R.id.btnSave).performClick();
        // The screen finishes once the server accepts the edit, so waiting for this means the
        // reply has arrived.
        until(info::isFinishing);
        assertEquals("محمد علي", server.query("SELECT FullName FROM tblAndroidCustomers WHERE ID = 1").get(0).get("FullName"));
        // Name and phone are joined into one string so that a single assertion checks both
        // preferences.
        assertEquals("محمد علي 967777123499", prefs().getString(PreferenceKeys.userName, "") + " " + prefs().getString(PreferenceKeys.phoneNumber, ""));

        // a guest is sent to log in
        db().deleteAccounts();
        // With no rows left in the account table, the profile item starts LoginActivity and
        // finishes main.
        drawer(R.id.nav_Mycount);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Built with no intent; it only checks that setup does not throw.
        Robolectric.buildActivity(InformationAccount.class).setup();
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() throws Exception {
        // The change-password entry in the settings opens ChangeUserPassword; once it finishes,
        // the old password is refused with the errorrPassword toast and the new one logs in.
        MainActivity main = main();
        drawer(R.id.nav_settings);
        main.findViewById(R.id.txtTextchangePassword).performClick();
        ChangeUserPassword screen = changePassword(shadowOf(main).getNextStartedActivity(), "1234", "5678", "5678");
        until(screen::isFinishing);
        assertFalse(login("1234"));
        assertEquals(app.getString(R.string.errorrPassword), ShadowToast.getTextOfLatestToast());
        assertTrue(login("5678"));
    }

    @Test
    public void passwordChangeRefusals() throws Exception {
        // Each row gives the old password, the new password, the confirmation and the toast
        // expected. The first five rows fail on the screen's own checks: an empty field, a new
        // password of three characters, or a confirmation that does not match. The last row passes
        // those checks and is refused by the server for the wrong old password.
        String[][] cases = {
                {"", "5678", "5678", "الرجاء ادخل كلمة المرور القديمة"},
                {"1234", "", "5678", "الرجاء ادخل كلمة المرور الجديدة"},
                {"1234", "5678", "", "الرجاءادخل تأكيد كلمة المرور"},
                {"1234", "567", "567", "كلمة المرور يجب ان تكون اكثر من 3 احرف"},
                {"1234", "5678", "5679", "كلمة المرور غير متطابقتان !"},
                {"9999", "5678", "5678", app.getString(R.string.ErorrOldPassword)}};
        for (String[] c : cases) {
            // Clears the toasts so the wait sees only the toast of this row.
            ShadowToast.reset();
            ChangeUserPassword screen = changePassword(new Intent(), c[0], c[1], c[2]);
            // Polls rather than asserting at once, because the last row's toast comes only after
            // the server replies.
            until(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(screen.isFinishing());
        }
        // After every refusal the original password still logs in.
        assertTrue(login("1234"));
    }

    @Test
    public void priceSwitchChangesPricesAndLogOutReturnsToLogin() throws Exception {
        // A favorite priced at 1234.5 gives a fraction and a thousands digit, so both price
        // formats can show their differences.
        Product rice = new Product();
        rice.setItemID(11);
        rice.setUnitPrice(1234.5);
        db().insertFavorite(rice);
        MainActivity main = main();
        String[] shown = new String[2];
        // Each round flips the price switch in the settings and then reads the price on the
        // favorites list.
        for (int i = 0; i < 2; i++) {
            drawer(R.id.nav_settings);
            main.findViewById(R.id.sw_FormatText).performClick();
            drawer(R.id.nav_Favorate);
            shown[i] = text(main, R.id.lblPrice);
        }
        // After the first flip the price shows a thousands comma and its fraction. After the
        // second the fraction is dropped and a currency label with a trailing space follows.
        assertEquals("1,234.5", shown[0]);
        assertEquals("1234 ر.ي ", shown[1]);

        drawer(R.id.nav_settings);
        main.findViewById(R.id.linearLogout).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logging out empties the account table and clears the remember flag.
        assertEquals(0, db().rawCursor("select * from tblAccount").getCount());
        assertFalse(prefs().getBoolean(PreferenceKeys.isRemember));

        // the settings screen's own log out also forgets the user and the session
        click(Robolectric.buildActivity(Activity_Setting.class).setup().get(), "خروج");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The user ID, the session ID in the preferences and the database session are added
        // together and expected to total 0.
        assertEquals(0, prefs().get(PreferenceKeys.userId) + prefs().get(PreferenceKeys.sessionId) + db().getSessionId());
    }

    @Test
    public void suggestionIsStoredAtTheServer() throws Exception {
        // The drawer opens SuggestAndComplaints. After the reply, the screen's alertDialog field
        // is set, and the server holds exactly one row with this text for customer 1 under the
        // account's user name.
        MainActivity main = main();
        drawer(R.id.nav_suggestion);
        SuggestAndComplaints screen = Robolectric.buildActivity(SuggestAndComplaints.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.EdtSeggust)).setText("Deliver on Fridays too");
        click(screen, "ارسال");
        until(() -> screen.alertDialog != null);
        assertEquals(1, server.query("SELECT ID FROM tblSeggustionAndProblem WHERE CustomerID = 1 AND UserName = ?"
                + " AND SeggustOrProblem = 'Deliver on Fridays too'", "محمد صالح").size());
    }

    @Test
    public void suggestionRefusals() throws Exception {
        // An empty suggestion sets an error on the field and opens no dialog, so no request is
        // made.
        SuggestAndComplaints screen = Robolectric.buildActivity(SuggestAndComplaints.class).setup().get();
        EditText suggestion = screen.findViewById(R.id.EdtSeggust);
        click(screen, "ارسال");
        assertEquals("الرجاء ادخل مقترحك", suggestion.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // the server refuses a session it does not know
        prefs().putInt(PreferenceKeys.sessionId, 0);
        // With sessionId set to 0 in the preferences the server refuses, and the screen toasts
        // NoSuggestOrProblem.
        suggestion.setText("Open earlier");
        click(screen, "ارسال");
        until(() -> app.getString(R.string.NoSuggestOrProblem).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactAboutUsAndShare() throws Exception {
        MainActivity main = main();
        // bottomBar is static on MainActivity, so this selects the tab on the activity just built.
        MainActivity.bottomBar.setSelectedItemId(R.id.nav_contact_us); // contact us
        shadowOf(getMainLooper()).idle();
        int[] rows = {R.id.phoneCall, R.id.linearLayoutFacebook, R.id.linearLayoutDeliveryservice};
        // Each entry is the action suffix followed by the data string. The plus sign of the
        // international number appears percent-encoded as %2B in the intent data.
        String[] opens = {"DIAL tel:770000000", "VIEW https://www.facebook.com/example.store", "DIAL tel:%2B967777000000"};
        for (int i = 0; i < 3; i++) {
            main.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals("android.intent.action." + opens[i], intent.getAction() + " " + intent.getDataString());
        }

        drawer(R.id.nav_share);
        // Sharing goes through a chooser, so the share intent itself is the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.selbeto.ebsEcommerce"));

        drawer(R.id.nav_aboute_us);
        About_us about = Robolectric.buildActivity(About_us.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(" اصدر التطبيق 2.1", text(about, R.id.tv_version));
        // A one-element array carries the camera target out of the map callback.
        LatLng[] shop = new LatLng[1];
        ((SupportMapFragment) about.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> shop[0] = map.getCameraPosition().target);
        shadowOf(getMainLooper()).idle();
        // The latitude and longitude are added together so that one check within 1e-6 covers both.
        assertEquals(15.397889 + 44.176253, shop[0].latitude + shop[0].longitude, 1e-6);

        // Clears the recorded starts so that the null check below sees only what the second tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        // With a connected VPN network registered, the About screen is not started and a toast
        // that mentions VPN is shown instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        drawer(R.id.nav_aboute_us);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("VPN"));
    }

    @Test
    public void offerNotificationOpensTheAppWhereTheCodeSays() {
        // With MainActivity as the top task, the offer notification opens NewOffersActivity, which
        // stores the offer ID "42" in its static lastOfferId. With this process marked as cached,
        // the notification opens SplashActivity instead.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(top));
        Intent open = notified();
        assertEquals(NewOffersActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(NewOffersActivity.class, open).setup();
        assertEquals("42", NewOffersActivity.lastOfferId);

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(background));
        assertEquals(SplashActivity.class.getName(), notified().getComponent().getClassName());
    }

    @Test
    public void updateIsOfferedWhenTheStoreHasANewerVersion() throws Exception {
        // The server is set to a newer version than the installed one, so MainActivity shows an
        // AlertDialog whose message contains the Arabic word for update. The finally block sets
        // the setting back to 1.0 for the other tests.
        server.setSetting("AppVersion", "2.1.1"); // installed: 2.1
        try {
            main();
            until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertTrue(message.getText().toString().contains("تحديث"));
        } finally {
            server.setSetting("AppVersion", "1.0");
        }
    }

    /** Shows an offer notification; the intent it opens. */
    private Intent notified() {
        new NotificationHelper(app).showNotification("عروض جديدة", "42");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is read under ID 1, the ID that NotificationHelper's notification is
        // expected to carry.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("عروض جديدة", shown.extras.getString(Notification.EXTRA_TITLE));
        // Android 8 shows it only on a channel made for it, Android 12 takes a PendingIntent only with a mutability
        assertNotNull(manager.getNotificationChannel("id"));
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /**
     * Fills the three fields and taps the button but does not wait; callers wait on a toast or on
     * the screen finishing.
     */
    private ChangeUserPassword changePassword(Intent intent, String old, String password, String confirm) {
        ChangeUserPassword screen = Robolectric.buildActivity(ChangeUserPassword.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.txtOldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.txtnewpassword)).setText(password);
        ((EditText) screen.findViewById(R.id.confirmpassword)).setText(confirm);
        screen.changePasswordButton.performClick();
        return screen;
    }

    /** Logs customer 1 in through LoginHelper; true when it succeeded. */
    private boolean login(String password) throws Exception {
        // A bare Activity hosts LoginHelper, which needs an activity and a ProgressDialog but no
        // login screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ok = {false};
        // The toast count taken before the call lets the wait end on a success or a failure,
        // provided LoginHelper shows a toast for each outcome.
        int toasts = ShadowToast.shownToastCount();
        new LoginHelper(host).login(password, PHONE, new ProgressDialog(host), host, () -> ok[0] = true);
        until(() -> ShadowToast.shownToastCount() > toasts);
        return ok[0];
    }

    /**
     * The idle runs the work that setup posts, such as the first fragment and the early server
     * calls.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static void drawer(int item) {
        // navigationView is static, so this acts on the latest MainActivity. The one-second idle
        // runs the delayed tasks of the drawer.
        MainActivity.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the last view whose text holds the label. */
    private static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the last match; throws IndexOutOfBoundsException when no view holds the label.
        found.get(found.size() - 1).performClick();
    }

    private static int width(Activity activity, int id) {
        // Assumes the image view holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ApiService api() {
        return RetrofitClient.createService();
    }

    private EcommerceDatabase db() {
        // Opens a new EcommerceDatabase on each call.
        return new EcommerceDatabase(app).open();
    }

    private PrefsHelper prefs() {
        return PrefsHelper.getInstance(app);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of idling and 20 ms sleeps, about five seconds. Idling lets the main
        // looper run the callbacks that network threads posted.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition still false after the last round fails
        // the test.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void suggestionThatFailsClosesTheWaitAndSaysSo() throws Exception {
        // Points the service at each bad address in turn. The screen must toast NoSuggestOrProblem
        // and close its wait dialog, and the address is reset to null in the finally block.
        SuggestAndComplaints screen = Robolectric.buildActivity(SuggestAndComplaints.class).setup().get();
        ((EditText) screen.findViewById(R.id.EdtSeggust)).setText("Open earlier");
        String notSent = app.getString(R.string.NoSuggestOrProblem);
        // a server answering with an error status, then no server at all
        for (String address : new String[]{server.baseUrl() + "none/", "http://127.0.0.1:1/"}) {
            com.selbeto.ebsEcommerce.Fixture.serviceAt(address);
            try {
                ShadowToast.reset();
                click(screen, "ارسال");
                until(() -> notSent.equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            } finally {
                com.selbeto.ebsEcommerce.Fixture.serviceAt(null);
            }
        }
    }

    @Test
    public void profileAndPasswordAnsweredWithAnErrorStatusCloseTheWaitAndSaySo() throws Exception {
        com.selbeto.ebsEcommerce.Fixture.serviceAt(server.baseUrl() + "none/"); // the stand-in answers 404 there
        try {
            // Saving with the fields as the screen fills them meets the error status and toasts
            // NoEdit.
            AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
            info.findViewById(R.id.btnSave).performClick();
            until(() -> app.getString(R.string.NoEdit).equals(ShadowToast.getTextOfLatestToast()));
            changePassword(new Intent(), "1234", "5678", "5678");
            // The password screen answers the error with its own dialog, whose text_dialog view
            // holds errorConnectServer.
            until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog) != null);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
            assertEquals(app.getString(R.string.errorConnectServer), message.getText().toString());
            // No ProgressDialog is left showing after either error reply.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
            assertFalse(info.isFinishing());
        } finally {
            com.selbeto.ebsEcommerce.Fixture.serviceAt(null);
        }
    }
}
