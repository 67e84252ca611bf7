package com.selbeto.ebsEcommerce.imageslideshow.utils;

import com.selbeto.ebsEcommerce.Extra.NetworkUtils;

/**
 * The network check under the name MainActivity uses; it is Extra.NetworkUtils.
 */
public class NetworkUtil extends NetworkUtils {
}
