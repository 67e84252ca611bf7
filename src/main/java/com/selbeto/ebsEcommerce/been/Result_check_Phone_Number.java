package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * The result is a boxed Boolean, so it is null when "Check_Phone_NumberResult" is absent.
 */
public class Result_check_Phone_Number {
    @a
    @c_2("Check_Phone_NumberResult")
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
