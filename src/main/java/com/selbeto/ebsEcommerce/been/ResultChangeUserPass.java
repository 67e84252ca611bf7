/*
 * Holds the string returned under "ChangeUserPassResult". Unlike most sibling classes, toString
 * prints no key label: the value follows two spaces inside Result{...}, so "abc" prints as Result{
 * abc}.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultChangeUserPass {
    @Expose
    @SerializedName("ChangeUserPassResult")
    private String changeUserPassResult;

    public String getChangeUserPassResult() {
        return changeUserPassResult;
    }

    public void setChangeUserPassResult(String changeUserPassResult) {
        this.changeUserPassResult = changeUserPassResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "  " + getChangeUserPassResult() +
                '}';
    }
}
