/*
 * Holds the Boolean read from "Check_Phone_NumberResult". Because it is boxed, a missing key
 * leaves null rather than false, and unboxing it would throw. toString prints it inside
 * Result{GetListResult=...}.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result_check_Phone_Number {
    @Expose
    @SerializedName("Check_Phone_NumberResult")
    private Boolean checkPhoneNumberResult;

    public Boolean getCheckPhoneNumberResult() {
        return checkPhoneNumberResult;
    }

    public void setCheckPhoneNumberResult(Boolean checkPhoneNumberResult) {
        this.checkPhoneNumberResult = checkPhoneNumberResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getCheckPhoneNumberResult() +
                '}';
    }
}
