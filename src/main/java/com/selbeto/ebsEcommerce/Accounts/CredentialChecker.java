package com.selbeto.ebsEcommerce.Accounts;

interface CredentialChecker {
    /**
     * Checks a user name and password.
     *
     * @return An authToken if the credentials are valid
     */
    String checkCredentials(String username, String password);
}
