package com.selbeto.ebsEcommerce.Extra;

/**
 * The encoding of the app's protocol with its server: queries, passwords and card data are sent
 * through AesCipher with the key setting that the server shares (ApiConfig.cipherKey).
 */
public class Encrypted {

    public static String encrypt(String text) {
        try {
            return AesCipher.encrypt(text, ApiConfig.cipherKey);
        } catch (Exception e) {
            throw new IllegalStateException("Could not encode the request", e);
        }
    }
}
