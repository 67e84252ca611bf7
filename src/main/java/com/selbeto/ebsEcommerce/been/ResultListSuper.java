package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "GetListSupersResult".
 */
public class ResultListSuper {
    @a
    @c_2("GetListSupersResult")
    private String getListSupersResult;

    public String getGetListSupersResult() {
        return getListSupersResult;
    }

    public void setGetListSupersResult(String getListSupersResult) {
        this.getListSupersResult = getListSupersResult;
    }

    @Override
    public String toString() {
        return "Result{ " +
                getGetListSupersResult() +
                '}';
    }
}
