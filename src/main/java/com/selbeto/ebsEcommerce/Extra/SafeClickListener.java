/*
 * Lets onSafeClick run at most once per 800 ms of uptime. Clicks inside that window are dropped
 * and do not restart it.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.os.SystemClock;
import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        if (SystemClock.uptimeMillis() - lastClickTime < 800)
            return;
        lastClickTime = SystemClock.uptimeMillis();
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
