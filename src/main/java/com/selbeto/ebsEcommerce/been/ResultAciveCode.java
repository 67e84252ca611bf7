/*
 * Holds the Boolean read from "Check_ActivationCodeResult". Because it is boxed, it is null rather
 * than false when the key is absent, and unboxing it into a boolean would then throw. toString
 * prints it inside Result{GetListResult=...}.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAciveCode {
    @Expose
    @SerializedName("Check_ActivationCodeResult")
    private Boolean checkActivationCodeResult;

    public Boolean getCheckActivationCodeResult() {
        return checkActivationCodeResult;
    }

    public void setCheckActivationCodeResult(Boolean checkActivationCodeResult) {
        this.checkActivationCodeResult = checkActivationCodeResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getCheckActivationCodeResult() +
                '}';
    }
}
