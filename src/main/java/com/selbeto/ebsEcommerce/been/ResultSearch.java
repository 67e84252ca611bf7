package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

public class ResultSearch {
    @a
    @c_2("GetListSearchResult")
    private String GetListSearchResult;

    /**
     * This is the only constructor, so code that creates the class must supply the search result.
     */
    public ResultSearch(String getListSearchResult) {
        GetListSearchResult = getListSearchResult;
    }

    public String getGetListSearchResult() {
        return GetListSearchResult;
    }

    public void setGetListSearchResult(String getListSearchResult) {
        GetListSearchResult = getListSearchResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListSearchResult() +
                '}';
    }
}
