package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under the key "GetListResult".
 */
public class Result {

    @a
    @c_2("GetListResult")
    private String GetListResult;

    public String getGetListResult() {
        return GetListResult;
    }

    public void setGetListResult(String getListResult) {
        GetListResult = getListResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListResult() +
                '}';
    }
}
