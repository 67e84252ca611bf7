/*
 * Encrypts a text with AES in CBC mode with PKCS5 padding and returns the result as Base64.
 * encrypt turns the message into UTF-8 bytes, padKey turns the password into a 16-byte AES-128
 * key, and aesEncrypt runs the cipher with that same key array also used as the IV, so the same
 * message and password always give the same output.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String msg, String password)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] message = msg.getBytes("UTF-8");
        byte[] key = padKey(password);
        byte[] encrypted = aesEncrypt(message, key, key);
        // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline, which stays
        // in the returned string.
        String strdata = Base64.encodeToString(encrypted, Base64.DEFAULT);
        return strdata;
    }

    private static byte[] aesEncrypt(byte[] message, byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keyspec = new SecretKeySpec(key, "AES");
        aes.init(Cipher.ENCRYPT_MODE, keyspec, new IvParameterSpec(iv));
        byte[] encrypted = aes.doFinal(message);
        return encrypted;
    }

    /**
     * Copies at most the first 16 UTF-8 bytes of the key and leaves the rest zero, so "abcde"
     * becomes those 5 bytes plus 11 zero bytes; longer keys are cut at 16 bytes, which can split a
     * multibyte character.
     */
    private static byte[] padKey(String key)
            throws UnsupportedEncodingException {
        byte[] bb = new byte[16];
        byte[] keyBytes = key.getBytes("UTF-8");
        System.arraycopy(keyBytes, 0, bb, 0, Math.min(keyBytes.length, 16));
        return bb;
    }

}
