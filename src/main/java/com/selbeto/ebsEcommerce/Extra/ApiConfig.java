package com.selbeto.ebsEcommerce.Extra;

/**
 * The server's addresses and the protocol key. Each is a setting (a system property) with the
 * given address as its default: ebs.baseUrl, ebs.imageHost (replaces http://HOST:9100 of the
 * image addresses), ebs.pushUrl, ebs.storeUrl and ebs.key.
 */
public class ApiConfig {
    public static String baseUrl = System.getProperty("ebs.baseUrl", "http://shop-service.example:6669/TraderService/");
    public static String imageHost = System.getProperty("ebs.imageHost");
    public static String pushUrl = System.getProperty("ebs.pushUrl", baseUrl);
    public static String storeUrl = System.getProperty("ebs.storeUrl");
    public static String cipherKey = System.getProperty("ebs.key", "");

    /** The image address with its host pointed at the imageHost setting, where one is set. */
    public static String image(String url) {
        return imageHost == null ? url : url.replaceFirst("^https?://[^/]+", imageHost);
    }
}
