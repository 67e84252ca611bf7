package com.selbeto.ebsEcommerce.utils.gps;

/**
 * The GPS helper under the name MapsDeliveryOder uses; it is GpsUtil.
 */
public class GpsHelper extends GpsUtil {
}
