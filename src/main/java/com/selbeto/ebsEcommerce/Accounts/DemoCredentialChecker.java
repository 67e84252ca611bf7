/*
 * Validates a user name and password against a fixed in-memory table and, on a match, issues a new
 * token built from the name, the current time and random bits.
 */
package com.selbeto.ebsEcommerce.Accounts;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class DemoCredentialChecker implements CredentialChecker {
    final private static Map<String, String> demoCredentials;

    static {
        final Map<String, String> demoData = new HashMap<>();
        demoData.put("", "DEMO_PASSWORD");
        demoData.put("foo@example.com", "DEMO_PASSWORD_FOOBAR");
        demoData.put("user@example.com", "DEMO_PASSWORD_USER");

        // Wrapped unmodifiable so the table cannot change after class initialisation.
        demoCredentials = Collections.unmodifiableMap(demoData);
    }

    @Override
    public String checkCredentials(String username, String password) {
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String authToken = null;

        if (demoCredentials.containsKey(username) && password.equals(demoCredentials.get(username))) {
            // The token is the name, then the yyyyMMdd-HHmmss time, then up to 32 hex digits from
            // a 128-bit random number, so two logins in the same second still get different
            // tokens.
            authToken = username + "-" + dateFormat.format(new Date()) + "-" + new BigInteger(128, new SecureRandom()).toString(16);
        }

        return authToken;
    }
}
