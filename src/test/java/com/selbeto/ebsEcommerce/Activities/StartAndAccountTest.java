/*
 * Robolectric tests cover the app's start-up and account screens against a running ShopServer: the
 * privacy policy, the splash routing, login, fingerprint login, opening an account with an
 * activation code, a forgotten password, the device move, the password toggles and replies with an
 * error status. Before each test, newDevice from AppStart runs it as a new phone, and the policy
 * is marked accepted so that launch passes it. Screens are found and driven by view-id names
 * through helpers imported from AppStart. Activation codes are read from the server itself, and
 * server settings changed by a test are reset in finally blocks.
 */
package com.selbeto.ebsEcommerce.Activities;

import static com.selbeto.ebsEcommerce.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.Encrypted;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Fixture;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.StandIn;
import com.selbeto.ebsEcommerce.app.AppController;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import shared.prefs.store.PrefsHelper;
import shopserver.ShopServer;

/** J0-J6: the start, the privacy policy and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    /**
     * Shared application context for the preferences, system services and database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsHelper prefs = PrefsHelper.getInstance(app);
    /**
     * A field initializer, so JUnit calls StandIn.server() again for each test instance.
     */
    private final ShopServer server = StandIn.server();

    @Before
    public void setUp() {
        newDevice(); // each test on a phone of its own
        // Accepted by default so that launch passes the policy; the policy test clears it.
        prefs.putBoolean(PreferenceKeys.isAcceptPrivacy, true);
    }

    @Test
    public void firstRunShowsThePolicyWhoseSecondAcceptOpensLogin() throws Exception {
        // Not yet accepted, so launch stops on the policy screen.
        prefs.putBoolean(PreferenceKeys.isAcceptPrivacy, false);
        Activity policy = launch();
        ExpandableListAdapter sections = ((android.widget.ExpandableListView) view(policy, "lvExp")).getExpandableListAdapter();
        // Nine sections, and the first child of the third section is the name bullet.
        assertEquals(9, sections.getGroupCount());
        assertEquals("• الاسم", sections.getChild(2, 0));
        assertEquals("إلغاء", policy.getString(android.R.string.cancel)); // Arabic on any device
        CheckBox agree = view(policy, "CheckBoxAccept");
        // Tapping accept with the box never touched leaves the user guide hidden.
        click(policy, "btnAccept"); // the box untouched
        assertEquals(View.GONE, view(policy, "linearLayoutUserGuide").getVisibility());
        // Checking and then unchecking the box counts as unchecked, so the next accept still keeps
        // the guide hidden.
        agree.setChecked(true);
        agree.setChecked(false);
        click(policy, "btnAccept");
        assertEquals(View.GONE, view(policy, "linearLayoutUserGuide").getVisibility());
        agree.setChecked(true);
        // The first accept with the box checked shows the guide but does not store the acceptance;
        // only the second accept stores it and opens login.
        click(policy, "btnAccept");
        assertEquals(View.VISIBLE, view(policy, "linearLayoutUserGuide").getVisibility());
        assertFalse(prefs.getBoolean(PreferenceKeys.isAcceptPrivacy));
        click(policy, "btnAccept");
        assertTrue(prefs.getBoolean(PreferenceKeys.isAcceptPrivacy));
        assertTrue(next(policy) instanceof LoginActivity);
    }

    @Test
    public void splashRoutesToLoginOrToMainShowingHome() throws Exception {
        // With no remember flag, the splash goes to login.
        assertTrue(launch() instanceof LoginActivity);
        prefs.putBoolean(PreferenceKeys.isRemember, true); // remembered, but no account kept
        assertTrue(launch() instanceof LoginActivity);
        // From the phone, user ID and name in the preferences the app rebuilds the account row and
        // goes to MainActivity.
        prefs.putString(PreferenceKeys.phoneNumber, "777123456"); // the account row is rebuilt from these
        prefs.putInt(PreferenceKeys.userId, 1);
        prefs.putString(PreferenceKeys.userName, "محمد صالح");
        View home = ((MainActivity) launch()).getSupportFragmentManager().findFragmentByTag("home_fragment").getView();
        RecyclerView categories = home.findViewById(R.id.recyclerHomeCategories);
        RecyclerView topSellers = home.findViewById(R.id.recyclerHomeTopSellers);
        ViewPager slider = home.findViewById(R.id.pagerHomeSlider);
        // Waits until the slider and top sellers have adapters and the categories have loaded
        // three items, since they fill in after server replies.
        await(() -> topSellers.getAdapter() != null && slider.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals(6, topSellers.getAdapter().getItemCount());
        assertEquals(1, slider.getAdapter().getCount());
        // Collects the texts under the home view and looks for a seeded product name.
        assertTrue(texts(home, new StringBuilder()).toString().contains("أرز بسمتي ٥ كيلو"));
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        // Binds the account to this new device first; otherwise the login would be refused for the
        // other phone.
        moveHere("777123456", "1234");
        assertTrue(next(login("777123456", "1234", true)) instanceof MainActivity);
        // The stored session must be the newest session row that the server holds for customer 1.
        assertEquals(server.query("SELECT MAX(ID) ID FROM tblAndroidSessions WHERE CustomerID = 1").get(0).get("ID"),
                prefs.getInt(PreferenceKeys.sessionId, 0));
        assertEquals(1, prefs.getInt(PreferenceKeys.userId, 0));
        assertEquals("محمد صالح", prefs.getString(PreferenceKeys.userName, ""));
        assertTrue(prefs.getBoolean(PreferenceKeys.isRemember));
        assertEquals(1, new EcommerceDatabase(app).open().rawCursor("select * from tblAccount").getCount());
        String password = Encrypted.encrypt("1234").substring(0, 16); // before the JSON's escapes
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(password)));
    }

    @Test
    public void loginRefusesWithTheCodesMessages() throws Exception {
        // Each row gives the phone, the password and the expected toast, with an optional fourth
        // item for the seat cap. The fourth row is refused because this new device was never bound
        // to the account. The last row sets the cap to 1.
        String[][] cases = {{"", "1234", "من فضلك ادخل  رقم التلفون "}, {"777123456", "", "من فضلك ادخل كلمة المرور "},
                {"777123456", "9999", app.getString(R.string.errorrPassword)},
                {"777123456", "1234", "الجهاز غير صحيح, الرجاء التاكد من الدخول من نفس الجهاز"}, // bound to another phone
                {"700000001", "1234", app.getString(R.string.errorPhoneNumber)},
                {"777123456", "1234", " وصول عدد المستخدمين الى اقصى حد,الرجا التواصل مع EBS Shop", "1"}}; // seat cap 1
        try {
            for (String[] c : cases) {
                // Rows without a cap use 50, the value the finally block restores.
                server.setSetting("AndroidsCustomersMaximumCount", c.length > 3 ? c[3] : "50");
                LoginActivity login = start(LoginActivity.class);
                type(login, "reg_phone_et", c[0], "reg_password", c[1]);
                assertEquals(c[2], toast(() -> click(login, "btnLogin")));
                // No next screen is started after any refusal.
                assertNull(next(login));
            }
        } finally {
            server.setSetting("AndroidsCustomersMaximumCount", "50");
        }
    }

    @Test
    public void fingerprintLogsInTheKeptAccount() throws Exception {
        moveHere("777123456", "1234");
        // Logging in without remember still keeps the account for the fingerprint login.
        login("777123456", "1234", false);
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        LoginActivity login = start(LoginActivity.class);
        assertEquals(View.VISIBLE, view(login, "biometric_login").getVisibility());
        click(login, "biometric_login");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(next(login) instanceof MainActivity);
    }

    /** The account form: phone, password twice, names (or Ali, Ibn Omar, Saleh). */
    private OpenAccountActivity form(String... fields) throws Exception {
        OpenAccountActivity open = start(OpenAccountActivity.class);
        String[] ids = {"txtPhone", "txtPassword", "txtRePassword", "txtCusName", "txtCusNameTwo", "txtCusNameLast"};
        for (int i = 0; i < ids.length; i++) {
            type(open, ids[i], i < fields.length ? fields[i] : new String[] {"Ali", "Ibn Omar", "Saleh"}[i - 3]);
        }
        return open;
    }

    private String openAccount(String password) throws Exception {
        // The cast gives 0 to 8999998, so the suffix runs from 1000000 to 9999998 and the phone
        // always has 12 digits, new for each run with high odds.
        String phone = "96773" + (1000000 + (int) (Math.random() * 8999999)); // past an int
        OpenAccountActivity open = form(phone, password, password);
        assertEquals("تم إرسال الرمز !", toast(() -> click(open, "btnSave")));
        // The server holds a four-digit activation code for the phone once the code is sent.
        assertTrue(server.activationCode(phone).matches("[0-9]{4}"));
        type(open, "inputVerificationCode", server.activationCode(phone));
        click(open, "btnVerificationCode");
        // The screen finishes once the code is accepted and the account is created.
        await(open::isFinishing);
        return phone;
    }

    @Test
    public void opensAnAccountWithTheCodeThenLogsIn() throws Exception {
        String phone = openAccount("4321");
        // The full name joins the three name fields with single spaces.
        assertEquals("Ali Ibn Omar Saleh", server.query("SELECT FullName FROM tblAndroidCustomers WHERE PhoneNumber = ?", phone).get(0).get("FullName"));
        assertTrue(next(login(phone, "4321", false)) instanceof MainActivity);
    }

    @Test
    public void accountFormRefusesAsWritten() throws Exception {
        // Each row holds the form fields and then the expected toast. Shorter rows leave the names
        // at their defaults. Phone numbers of 8 and 14 digits are both refused.
        String[][] cases = {{"777123450", "1234", "1234", "", "B", "C", "الرجاء ادخل الاسم "},
                {"777123450", "1234", "1234", "A", "B", " ", "الرجاء ادخل الاسم  الاخير(اللقب)"},
                {"77712345", "1234", "1234", "ادخل الرقم بشكل صحيح "}, {"77712345678901", "1234", "1234", "ادخل الرقم بشكل صحيح "},
                {"777123450", "123", "123", "كلمة المرور يجب ان تكون اكثر من 4 احرف"},
                {"777123450", "1234", "4321", "كلمتا المرور غير متطابقتان !"}};
        for (String[] c : cases) {
            // copyOf drops the last item, the expected message, and passes the remaining items as
            // fields.
            OpenAccountActivity open = form(java.util.Arrays.copyOf(c, c.length - 1));
            assertEquals(c[c.length - 1], toast(() -> click(open, "btnSave")));
        }
        OpenAccountActivity open = form("735000001", "1234", "1234");
        toast(() -> click(open, "btnSave"));
        // With the code sent, an empty code and then the wrong code "x" get their own toasts, and
        // the screen stays open.
        assertEquals("يرجى كتابة رمز التحقق أولاً", toast(() -> click(open, "btnVerificationCode")));
        type(open, "inputVerificationCode", "x");
        assertEquals("خطاء في رمز التفعيل", toast(() -> click(open, "btnVerificationCode")));
        assertFalse(open.isFinishing());
    }

    /**
     * The code field shows only after the server finds the account and sends the code, so the wait
     * covers the round trip.
     */
    private ForgetPassword askCode(String phone) throws Exception {
        ForgetPassword forget = start(ForgetPassword.class);
        type(forget, "phone_number_input", phone);
        click(forget, "btnSendVerificationCode");
        await(() -> view(forget, "verification_code_input").getVisibility() == View.VISIBLE);
        return forget;
    }

    @Test
    public void forgottenPasswordIsReplacedThenLogsIn() throws Exception {
        String phone = openAccount("4321");
        // A first request left unfinished must not stop the second request from working.
        askCode(phone); // a first visit, left before the code
        ForgetPassword forget = askCode(phone);
        type(forget, "verification_code_input", server.activationCode(phone));
        click(forget, "btnVerificationCode");
        await(() -> view(forget, "linearLayoutPassword").getVisibility() == View.VISIBLE);
        type(forget, "Edit_Password_input", "8765");
        click(forget, "btnSendPassword");
        await(forget::isFinishing);
        // Setting the new password logs the user in and opens MainActivity.
        assertTrue(next(forget) instanceof MainActivity);
        // The old password is refused and the new one is accepted.
        assertNull(next(login(phone, "4321", false)));
        assertTrue(next(login(phone, "8765", false)) instanceof MainActivity);
    }

    @Test
    public void changeDeviceBindsTheAccountHere() throws Exception {
        // moveHere returns the message shown. The cases run in order: an unknown account, a wrong
        // password, a successful move of account 5, the same move again, and then account 1,
        // refused because the device is now bound to account 5.
        assertEquals("الحساب غير موجود", moveHere("700000002", "1234"));
        assertEquals(" خطأ بكلمة السر ", moveHere("771593995", "0000"));
        assertEquals("تم تغير الجهاز بنجاح .", moveHere("771593995", "1234"));
        assertEquals(AppController.getDeviceId(app), server.query("SELECT DeviceID FROM tblAndroidCustomers WHERE ID = 5").get(0).get("DeviceID"));
        assertEquals("الحساب بنفس الجهاز", moveHere("771593995", "1234"));
        assertEquals(" هذا الجهازة مرتبط بحساب اخر ", moveHere("777123456", "1234"));
        // With no active network, the move gives the no-internet message and its wait dialog is
        // closed.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("لايوجد اتصال بالانترنت", moveHere("771593995", "1234"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passwordTogglesShowThenHide() throws Exception {
        // OpenAccountActivity appears twice because it has two toggles, one for each password
        // field.
        Activity[] screens = {start(LoginActivity.class), start(OpenAccountActivity.class), start(OpenAccountActivity.class)};
        String[][] ids = {{"changPassword", "reg_password"}, {"imgchangPassword", "txtPassword"}, {"imgRePassword", "txtRePassword"}};
        // A shown password uses the visible-password variation; a hidden one goes back to
        // TYPE_TEXT_VARIATION_PASSWORD.
        int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        for (int i = 0; i < 3; i++) {
            click(screens[i], ids[i][0]);
            assertEquals(shown, ((TextView) view(screens[i], ids[i][1])).getInputType());
            click(screens[i], ids[i][0]);
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) view(screens[i], ids[i][1])).getInputType());
        }
    }

    @Test
    public void repliesWithAnErrorStatusCloseTheWaitAndSaySo() throws Exception {
        String error = server.baseUrl() + "none/"; // the stand-in answers 404 there
        String failed = app.getString(R.string.errorConnectServer);
        // once no wait shows and the screen has answered: the text of its connection dialog, or else its toast
        Supplier<String> said = () -> {
            await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())
                    && (ShadowToast.getTextOfLatestToast() != null || !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)));
            TextView dialog = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
            String text = dialog != null ? dialog.getText().toString() : ShadowToast.getTextOfLatestToast();
            ShadowToast.reset();
            return text;
        };
        // Both screens are built and filled while the service still points at the working server.
        OpenAccountActivity open = form("967735550001", "4321", "4321");
        ForgetPassword lookup = start(ForgetPassword.class);
        type(lookup, "phone_number_input", "777123456");
        try {
            Fixture.serviceAt(error);
            moveHere("771593995", "1234"); // the device move
            // The device move answers an error status with its own message, not with
            // errorConnectServer.
            assertEquals("   حدث خطا عند   تغير الجهاز بنجاح .", said.get());
            click(lookup, "btnSendVerificationCode"); // the account lookup
            assertEquals(failed, said.get());
            click(open, "btnSave"); // the code request
            assertEquals(failed, said.get());
            Fixture.serviceAt(null);
            // With the address reset, the same button sends the code, so the form itself was not
            // at fault.
            click(open, "btnSave");
            assertEquals("تم إرسال الرمز !", said.get());
            type(open, "inputVerificationCode", server.activationCode("967735550001"));
            Fixture.serviceAt(error);
            click(open, "btnVerificationCode"); // the code check
            assertEquals(failed, said.get());
            Fixture.serviceAt(null);
            view(open, "btnVerificationCode").performClick(); // the code passes, the account then meets the error
            Fixture.serviceAt(error);
            assertEquals(failed, said.get());
            // The account creation fails, so the account form stays on screen.
            assertEquals(View.VISIBLE, view(open, "scrollCreateAccount").getVisibility());
            Fixture.serviceAt(null);
            ForgetPassword forget = askCode("777123456");
            // The helper fills both pairs of field and text, the code and the new password, in one
            // call.
            type(forget, "verification_code_input", server.activationCode("777123456"), "Edit_Password_input", "8765");
            click(forget, "btnVerificationCode");
            await(() -> view(forget, "linearLayoutPassword").getVisibility() == View.VISIBLE);
            Fixture.serviceAt(error);
            click(forget, "btnSendPassword"); // the new password
            assertEquals(failed, said.get());
        } finally {
            Fixture.serviceAt(null);
        }
    }
}
