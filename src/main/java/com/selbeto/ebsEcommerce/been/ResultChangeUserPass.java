package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

public class ResultChangeUserPass {
    @a
    @c_2("ChangeUserPassResult")
    private String changeUserPassResult;

    public String getChangeUserPassResult() {
        return changeUserPassResult;
    }

    public void setChangeUserPassResult(String changeUserPassResult) {
        this.changeUserPassResult = changeUserPassResult;
    }

    @Override
    public String toString() {
        // Prints the result with two leading spaces and no field label.
        return "Result{" +
                "  " + getChangeUserPassResult() +
                '}';
    }
}
