/*
 * Implements the account authenticator that AuthenticatorService binds. Only getAuthToken does
 * real work: it answers with a token cached in AccountManager or, failing that, one issued by
 * CredentialsHolder.checker for the stored password. The other callbacks return an empty Bundle or
 * null.
 */
package com.selbeto.ebsEcommerce.Accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

class SimpleAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Kept to look up the AccountManager on each getAuthToken call.
     */
    private final Context context;

    public SimpleAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Bundle result = new Bundle();
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        final AccountManager am = AccountManager.get(context);

        String authToken = am.peekAuthToken(account, authTokenType);

        // No cached token: try to obtain one from the stored password
        if ((authToken == null || authToken.isEmpty())) {
            // No stored password means no check, and the empty result below follows.
            final String password = am.getPassword(account);
            if (password != null) {
                final CredentialChecker checker = CredentialsHolder.checker;
                // Returns null when the name or password does not match, which leads to the empty
                // result below.
                authToken = checker.checkCredentials(account.name, password);
            }
        }

        if ((authToken != null) && (!authToken.isEmpty())) {

            // On success, the result carries the three keys AccountManager expects for a completed
            // token request.
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }
        // No token came from the cache or the checker, so the result has no token key, and no
        // error code or login intent is added either.
        final Bundle result = new Bundle();

        return result;
    }
}
