/*
 * Swaps two menu items: the idVisible item is shown with a fixed Arabic title, and the idNoVisible
 * item is hidden. Both ids must exist, because findItem returns null otherwise.
 */
package com.selbeto.ebsEcommerce.Extra;

import android.view.Menu;
import android.view.MenuItem;

public class MenuHelper
{
    public static void showSearchItem(int idNoVisible, int idVisible, Menu options) {
        MenuItem itemVisible = options.findItem(idVisible);
        itemVisible.setVisible(true);
        itemVisible.setTitle("بحث");
        options.findItem(idNoVisible).setVisible(false);

    }
}
