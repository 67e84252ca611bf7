/*
 * Holds the string returned under "ChangeUserInfoResult", which stays null until Gson or
 * setChangeUserInfoResult fills it. toString prints Result{GetListResult=...} with that value.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultChangeUserInfo {
    @Expose
    @SerializedName("ChangeUserInfoResult")
    private String changeUserInfoResult;

    public String getChangeUserInfoResult() {
        return changeUserInfoResult;
    }

    public void setChangeUserInfoResult(String changeUserInfoResult) {
        this.changeUserInfoResult = changeUserInfoResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getChangeUserInfoResult() +
                '}';
    }
}
