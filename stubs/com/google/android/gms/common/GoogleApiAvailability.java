// Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base), whose
// checks need Google Play services; here the services count as available. It takes the place of
// the library's class (play-services-base is on the classpath for GoogleSignInAccount). Its base
// class GoogleApiAvailabilityLight is the real one from play-services-basement.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/** Tells whether Google Play services can be used: here always ConnectionResult.SUCCESS. */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * A dialog naming the error, or null when the error is not one the user can resolve.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
