package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "GetListSearchSimilarItemsResult".
 */
public class ResultSimilarItems {
    @a
    @c_2("GetListSearchSimilarItemsResult")
    private String getListSearchSimilarItemsResult;

    public String getGetListSearchSimilarItemsResult() {
        return getListSearchSimilarItemsResult;
    }

    public void setGetListSearchSimilarItemsResult(String getListSearchSimilarItemsResult) {
        this.getListSearchSimilarItemsResult = getListSearchSimilarItemsResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListSearchSimilarItemsResult() +
                '}';
    }


}
