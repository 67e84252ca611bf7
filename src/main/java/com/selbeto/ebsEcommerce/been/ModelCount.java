/*
 * Pairs two ints, count and Max, each defaulting to 0, with plain accessors and no check that
 * count stays within Max.
 */
package com.selbeto.ebsEcommerce.been;

public class ModelCount {
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMax() {
        return Max;
    }

    public void setMax(int max) {
        Max = max;
    }

    private int count;
    private int Max;

}
