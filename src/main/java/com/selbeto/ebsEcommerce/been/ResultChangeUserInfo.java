package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "ChangeUserInfoResult".
 */
public class ResultChangeUserInfo {
    @a
    @c_2("ChangeUserInfoResult")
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
