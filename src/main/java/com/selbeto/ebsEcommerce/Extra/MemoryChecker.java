/*
 * Reports whether Android currently flags the system as low on memory. Any exception while reading
 * the memory info counts as low memory.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryChecker {


  public static boolean isLowMemory(Context con )
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            activityManager.getMemoryInfo(mi);
        } catch (Exception ex) {
            return true;
        }

       return mi.lowMemory;
    }
}
