package com.selbeto.ebsEcommerce.common.startup;

import android.app.Activity;

import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;

import shared.prefs.store.PrefsHelper;

/**
 * Run by MainActivity.onCreate: loads the signed-in user that the login stored in the preferences
 * into AppState, and gives AppState the application context it reads the session id through.
 */
public class AppSetup {

    public static void init(Activity activity) {
        AppState.context = activity.getApplicationContext();
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        AppState.userId = prefs.getInt(PreferenceKeys.userId, 0);
        AppState.userName = prefs.getString(PreferenceKeys.userName, "");
        AppState.sessionId = prefs.getInt(PreferenceKeys.sessionId, 0);
    }
}
