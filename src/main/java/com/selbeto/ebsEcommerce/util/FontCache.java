/*
 * Loads typefaces from the app's "font/" asset folder and keeps each one in a static map keyed by
 * font name, so later requests for that name reuse the loaded Typeface.
 */
package com.selbeto.ebsEcommerce.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {

	private static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public static Typeface getTypeface(Context context, String fontName) {

		Typeface typeface = typefaceCache.get(fontName);

		if (typeface == null) {
			// For fontName "a.ttf" this reads the asset "font/a.ttf".
			typeface = Typeface.createFromAsset(context.getAssets(), "font/"
					+ fontName);
			typefaceCache.put(fontName, typeface);

		}
		return typeface;

	}

}
