/*
 * Holds the string returned under "RegisterUserResult". toString places it directly inside
 * Result{...} with no key label, so "abc" prints as Result{abc} and an unset value as
 * Result{null}.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultRegisterUser {
    @Expose
    @SerializedName("RegisterUserResult")
    private String registerUserResult;

    public String getRegisterUserResult() {
        return registerUserResult;
    }

    public void setRegisterUserResult(String registerUserResult) {
        this.registerUserResult = registerUserResult;
    }

    @Override
    public String toString() {
        return
                "Result{" +
                        getRegisterUserResult() +
                        '}';
    }
}
