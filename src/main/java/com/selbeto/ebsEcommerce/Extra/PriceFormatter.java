/*
 * Formats a price with comma grouping, up to two decimals and US symbols on any device locale:
 * 1234567.891 gives "1,234,567.89", and 5.0 gives "5".
 */
package com.selbeto.ebsEcommerce.Extra;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PriceFormatter
{
    public static String format2(double value)
    {
        DecimalFormat format = new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US));
        return format.format(value);
    }
}
