/*
 * Sets whether menu items can be checked on a navigation view passed as a plain View, picking the
 * branch by its runtime type. For a BottomNavigationView it also resets the selection of the
 * second, drawer NavigationView. For a NavigationView only that view's own menu changes. A view of
 * any other type is left as it is, and an Exception raised inside is handled here rather than
 * reaching the caller.
 */
package com.selbeto.ebsEcommerce.ui;

import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.selbeto.ebsEcommerce.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class UiGeneralMethods {
    public static void setMenuCheckable(View bottomNavigationView, NavigationView navigationView, boolean checkable) {
        int j;
        try {
            if (bottomNavigationView instanceof BottomNavigationView) {
                Menu menu = ((BottomNavigationView) bottomNavigationView).getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    item.setCheckable(checkable);
                }
                // Clear the drawer's current selection
                navigationView.getMenu().performIdentifierAction(R.id.nav_view, 0);
                // The first drawer item is checked and then unchecked, which needs at least one
                // item. An empty drawer menu or a null navigationView throws into the catches
                // below, after the bottom menu has already been updated.
                navigationView.getMenu().getItem(0).setChecked(true);

                navigationView.getMenu().getItem(0).setChecked(false);

                navigationView.setCheckedItem(R.id.nav_view);
                navigationView.setSelected(false);
            }
            if (bottomNavigationView instanceof NavigationView) {
                Menu menu = ((NavigationView) bottomNavigationView).getMenu();
                for (j = 0; j < menu.size(); j++) {
                    MenuItem item = menu.getItem(j);
                    item.setCheckable(checkable);
                }
            }
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {
            Log.d("UI_General_Method", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());
            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
        } catch (RuntimeException e) {
            Log.d("UI_General_Method", "onBindViewHolder: RuntimeException" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
        }
    }
}
