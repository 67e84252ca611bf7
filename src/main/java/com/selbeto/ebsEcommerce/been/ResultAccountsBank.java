package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "GetListAccountsBankResult".
 */
public class ResultAccountsBank {
    @a
    @c_2("GetListAccountsBankResult")
    private String getListAccountsBankResult;

    public String getGetListAccountsBankResult() {
        return getListAccountsBankResult;
    }

    public void setGetListAccountsBankResult(String getListAccountsBankResult) {
        this.getListAccountsBankResult = getListAccountsBankResult;
    }

    @Override
    public String toString() {
        // The label printed is GetListResult, even though the field is the accounts bank result.
        return "Result{" +
                "GetListResult=" + getGetListAccountsBankResult() +
                '}';
    }
}
