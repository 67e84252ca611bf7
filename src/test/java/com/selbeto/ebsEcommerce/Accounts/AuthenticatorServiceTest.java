/*
 * Finds the service this package declares for the authenticator intent, checks its class and the
 * account type in its metadata, then binds it as AccountManager would and asks it for tokens. Two
 * accounts of that type are added with the same stored password. The first gets a token shaped as
 * its name, two digit groups of eight and six and a hex tail, and a different one on each request;
 * the second gets a reply without a token.
 */
package com.selbeto.ebsEcommerce.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AccountManager's way in: the declared authenticator service, bound and asked for tokens. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorServiceTest {

    @Test
    public void knownAccountGetsATokenAndAWrongPasswordIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT);
        // setPackage limits the query to this app, and the first match is taken as the declared
        // service.
        ServiceInfo declared = app.getPackageManager()
                .queryIntentServices(bind.setPackage(app.getPackageName()), PackageManager.GET_META_DATA)
                .get(0).serviceInfo;
        assertEquals(AuthenticatorService.class.getName(), declared.name);
        XmlResourceParser xml = declared.loadXmlMetaData(app.getPackageManager(), AccountManager.AUTHENTICATOR_META_DATA_NAME);
        // Skips forward to the first start tag, the element whose android-namespace accountType
        // attribute is read next.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        String type = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
        assertEquals("com.selbeto.ebsEcommerce", type);

        // Granted so the application may manage accounts before the two are added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        Account known = new Account("user@example.com", type);
        Account wrong = new Account("foo@example.com", type);
        AccountManager am = AccountManager.get(app);
        am.addAccountExplicitly(known, "DEMO_PASSWORD_USER", null);
        am.addAccountExplicitly(wrong, "DEMO_PASSWORD_USER", null);

        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        // Any intent other than the authenticator action binds to nothing.
        assertNull(service.onBind(new Intent("other")));
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(bind));

        // A one-slot array lets the anonymous response store the reply that the test reads right
        // after each call, so every call must reply before it returns.
        Bundle[] reply = new Bundle[1];
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { reply[0] = value; }
            @Override public void onRequestContinued() { }
            @Override public void onError(int code, String message) { }
        };
        authenticator.getAuthToken(response, known, "full", new Bundle());
        assertEquals("user@example.com", reply[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        String token = reply[0].getString(AccountManager.KEY_AUTHTOKEN);
        assertTrue(token.matches("user@example\\.com-\\p{Nd}{8}-\\p{Nd}{6}-[0-9a-f]+"));
        authenticator.getAuthToken(response, known, "full", new Bundle());
        assertNotEquals(token, reply[0].getString(AccountManager.KEY_AUTHTOKEN)); // not to be guessed from the time

        authenticator.getAuthToken(response, wrong, "full", new Bundle());
        // Had no reply come, reply[0] would still hold the earlier bundle with its token, so this
        // passes only when the call replies with a bundle that lacks one.
        assertNull(reply[0].getString(AccountManager.KEY_AUTHTOKEN));
    }
}
