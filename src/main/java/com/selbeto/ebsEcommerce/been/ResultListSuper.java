/*
 * Holds the string returned under "GetListSupersResult". toString prints it after "Result{ " with
 * one space and no key label, so "abc" prints as Result{ abc}.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultListSuper {
    @Expose
    @SerializedName("GetListSupersResult")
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
