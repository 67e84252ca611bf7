/*
 * A TextView that reads a font file name from its ttf_name XML attribute and applies the matching
 * cached typeface when the view is inflated.
 */
package com.selbeto.ebsEcommerce.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontText extends TextView {

	private Context context;
	private String ttfName;

	public FontText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// In the layout editor no asset font is loaded, so the view keeps its default typeface.
		if (isInEditMode())
			return;

		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			ttfName = attrs
					.getAttributeValue(
							"http://schemas.android.com/apk/lib/com.example_dev.retailapp.util",
							"ttf_name");
			// With no ttf_name attribute the lookup returns null and the default typeface stays.
			if (ttfName != null) {
				applyTypeface();
			}
		}
	}

	private void applyTypeface() {
		Typeface typeface = FontCache.getTypeface(context, ttfName);
		// The typeface is only set when FontCache returned one.
		if (typeface != null) {
			setTypeface(typeface);
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		super.setTypeface(typeface);
	}

}
