/*
 * Exposes the account authenticator to the system: onBind returns the binder of one shared
 * SimpleAccountAuthenticator, built on first bind, and does so only for the authenticator intent
 * action.
 */
package com.selbeto.ebsEcommerce.Accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    /**
     * Static, so every instance of this service reuses the first authenticator built.
     */
    private static SimpleAccountAuthenticator authenticator = null;

    private SimpleAccountAuthenticator getAuthenticator() {
        if (authenticator == null) {
            authenticator = new SimpleAccountAuthenticator(this);
        }
        return authenticator;
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder ret = null;
        if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT)) {
            ret = getAuthenticator().getIBinder();
        }
        return ret;
    }
}
