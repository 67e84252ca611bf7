package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

public class ResultRegisterUser {
    @a
    @c_2("RegisterUserResult")
    private String registerUserResult;

    public String getRegisterUserResult() {
        return registerUserResult;
    }

    public void setRegisterUserResult(String registerUserResult) {
        this.registerUserResult = registerUserResult;
    }

    @Override
    public String toString() {
        // Wraps the raw result in braces with no field label.
        return
                "Result{" +
                        getRegisterUserResult() +
                        '}';
    }
}
