package com.selbeto.ebsEcommerce.Extra;

/**
 * Preference keys under the names AccountInfoActivity uses; they are the keys of PreferenceKeys.
 */
public class Constants {

    public static final String CLIENT_ID_KEY = PreferenceKeys.userId;
    public static final String CLIENT_NAME_KEY = PreferenceKeys.userName;
    public static final String SESSION_ID_KEY = PreferenceKeys.sessionId;
}
