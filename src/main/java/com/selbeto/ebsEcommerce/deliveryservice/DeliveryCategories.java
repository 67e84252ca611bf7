/*
 * Supplies the four delivery-status tab titles in a fixed order. Both the tab labels and each list
 * fragment's category lookup index into this order.
 */
package com.selbeto.ebsEcommerce.deliveryservice;

import java.util.ArrayList;

/**
 * عناوين تبويبات حالات التوصيل
 */
public class DeliveryCategories {

    /**
     * Builds a new list on every call. Indexes 0 to 3 match the tab positions used by the pager
     * and the list fragments.
     */
    public static ArrayList<String> getCategoryTitles() {
        ArrayList<String> categories = new ArrayList<>();
        categories.add("قيد التوصيل");
        categories.add("تم الاستلام");
        categories.add("زائف");
        categories.add("ناقص");

        return categories;
    }

}
