/*
 * Global credential checker read by SimpleAccountAuthenticator.getAuthToken; reassigning it
 * changes later checks.
 */
package com.selbeto.ebsEcommerce.Accounts;

public class CredentialsHolder {
    public static CredentialChecker checker = new DemoCredentialChecker();
}
