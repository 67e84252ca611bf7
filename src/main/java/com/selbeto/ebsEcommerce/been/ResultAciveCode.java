package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * The result is a boxed Boolean, so it is null when the key is missing from the response.
 */
public class ResultAciveCode {
    @a
    @c_2("Check_ActivationCodeResult")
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
