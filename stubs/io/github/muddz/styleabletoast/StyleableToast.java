// Stand-in for io.github.muddz.styleabletoast.StyleableToast (StyleableToast), which is not served;
// it shows a plain android.widget.Toast with the text.
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast built from a text, a length (Toast.LENGTH_SHORT or LENGTH_LONG) and a style resource.
 * The style's colours and fonts are not applied: the text is shown as a plain toast.
 */
public class StyleableToast {

    private final Context context;
    private final String text;
    private final int length;

    private StyleableToast(Context context, String text, int length) {
        this.context = context;
        this.text = text;
        this.length = length;
    }

    public static StyleableToast makeText(Context context, String text, int length, int style) {
        return new StyleableToast(context, text, length);
    }

    public void show() {
        Toast.makeText(context, text, length == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
