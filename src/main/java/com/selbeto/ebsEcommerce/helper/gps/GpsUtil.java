package com.selbeto.ebsEcommerce.helper.gps;

/**
 * The GPS helper under the package TraceLocationActivity imports; it is utils.gps.GpsUtil.
 */
public class GpsUtil extends com.selbeto.ebsEcommerce.utils.gps.GpsUtil {
}
