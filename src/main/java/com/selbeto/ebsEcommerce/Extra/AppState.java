package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.graphics.Bitmap;

import com.selbeto.ebsEcommerce.been.Order;

import java.util.ArrayList;
import java.util.List;

import shared.prefs.store.PrefsHelper;

/**
 * The signed-in session and user, and the screen state the screens share. AppSetup.init keeps the
 * application context here; the session id is then read from the preferences (under
 * PreferenceKeys.sessionId, where LoginHelper stores it) on every call, so a new login or a logout
 * is seen at once. Before that, the last value read is returned (0 at first).
 */
public class AppState {

    public static Context context;

    // the signed-in user
    public static int userId;
    public static String userName;
    public static String password = "";
    public static int sessionId;

    // the tag of the screen shown in MainActivity's content frame
    public static String currentScreen;

    // columns of the product grids
    public static int spanCount = 2;

    // paging state of the lists
    public static long lastItemId;
    public static int lastOfferId;
    public static int pageOffset;
    public static int currentPage;
    public static int searchPage;
    public static String searchQuery;

    // the product image handed from a list row to the details screen
    public static Bitmap selectedBitmap;

    public static List<Order> orderList = new ArrayList<>();

    public static String getSessionId() {
        if (context != null) {
            sessionId = PrefsHelper.getInstance(context).getInt(PreferenceKeys.sessionId, sessionId);
        }
        return String.valueOf(sessionId);
    }

    public static String getConnectionKey() {
        return getSessionId();
    }

    public static String getRequestKey() {
        return getSessionId();
    }

    public static String getDatabaseKey() {
        return getSessionId();
    }

    public static String getSessionToken() {
        return getSessionId();
    }

    public static String getPassword() {
        return password;
    }
}
