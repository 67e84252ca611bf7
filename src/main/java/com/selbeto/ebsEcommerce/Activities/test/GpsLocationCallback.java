/*
 * A LocationCallback subclass that overrides nothing, keeping default behavior.
 */
package com.selbeto.ebsEcommerce.Activities.test;

import com.google.android.gms.location.LocationCallback;

class GpsLocationCallback extends LocationCallback {


}
