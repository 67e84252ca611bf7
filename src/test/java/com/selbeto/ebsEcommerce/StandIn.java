package com.selbeto.ebsEcommerce;

import com.selbeto.ebsEcommerce.Extra.ApiConfig;

import shopserver.ShopServer;

/**
 * The host's part for tests: one stand-in server for the whole run, and the app's address
 * settings pointed at it. Retrofit hands its callbacks to the main looper as on a device.
 */
public final class StandIn {

    private static ShopServer server;

    private StandIn() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            System.setProperty("java.vm.name", "Dalvik");
            server = ShopServer.start(0);
            String host = "http://127.0.0.1:" + server.port();
            System.setProperty("ebs.baseUrl", server.baseUrl());
            System.setProperty("ebs.imageHost", host);
            System.setProperty("ebs.storeUrl", host + "/store/apps/details");
        }
        ApiConfig.baseUrl = server.baseUrl();
        ApiConfig.pushUrl = server.baseUrl();
        ApiConfig.imageHost = "http://127.0.0.1:" + server.port();
        ApiConfig.storeUrl = ApiConfig.imageHost + "/store/apps/details";
        return server;
    }
}
