/*
 * Holds two shared string keys; action, unlike channelName, is not final.
 */
package com.selbeto.ebsEcommerce.app;

public class IntentKeys {
    public static String action = "ACTION" ;
    public final static CharSequence channelName = "CHANNEL_NAME" ;
}
