package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "GetItemsDataListResult".
 */
public class ResultItemsDataList {
    @a
    @c_2("GetItemsDataListResult")
    private String getItemsDataListResult;

    public String getGetItemsDataListResult() {
        return getItemsDataListResult;
    }

    public void setGetItemsDataListResult(String getItemsDataListResult) {
        this.getItemsDataListResult = getItemsDataListResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetItemsDataListResult() +
                '}';
    }
}
