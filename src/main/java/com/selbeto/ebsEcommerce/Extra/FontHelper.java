package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces (such as "SERIF") with a font from the assets,
 * so every view that uses that family draws with the app's font.
 */
public class FontHelper {

    public static void setFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, regular);
        } catch (Exception e) {
            // A missing asset or field leaves the system font in place.
            Log.e("FontHelper", "setFont: " + e.toString());
        }
    }
}
