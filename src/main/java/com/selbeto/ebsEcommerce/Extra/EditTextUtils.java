/*
 * True when an EditText's text is empty or only whitespace.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.widget.EditText;

public class EditTextUtils {

   public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

}
