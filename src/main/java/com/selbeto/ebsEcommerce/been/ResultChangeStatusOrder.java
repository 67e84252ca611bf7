package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "ChangeOrderStatusResult".
 */
public class ResultChangeStatusOrder {

    @a
    @c_2("ChangeOrderStatusResult")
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
