/*
 * Holds the string returned under "GetListAccountsBankResult". toString reuses the
 * Result{GetListResult=...} label seen in several sibling classes, so the printed text does not
 * name this key. An unset value prints as null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAccountsBank {
    @Expose
    @SerializedName("GetListAccountsBankResult")
    private String getListAccountsBankResult;

    public String getGetListAccountsBankResult() {
        return getListAccountsBankResult;
    }

    public void setGetListAccountsBankResult(String getListAccountsBankResult) {
        this.getListAccountsBankResult = getListAccountsBankResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getGetListAccountsBankResult() +
                '}';
    }
}
