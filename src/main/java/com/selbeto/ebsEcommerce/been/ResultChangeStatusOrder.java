/*
 * Holds the string returned under "ChangeOrderStatusResult". toString labels it GetListResult
 * inside Result{...}, the same wording its sibling classes use, so the printed text does not show
 * which call produced it.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultChangeStatusOrder {

    @Expose
    @SerializedName("ChangeOrderStatusResult")
    private String changeOrderStatusResult;

    public String getChangeOrderStatusResult() {
        return changeOrderStatusResult;
    }

    public void setChangeOrderStatusResult(String changeOrderStatusResult) {
        this.changeOrderStatusResult = changeOrderStatusResult;
    }

    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getChangeOrderStatusResult() +
                '}';
    }
}
