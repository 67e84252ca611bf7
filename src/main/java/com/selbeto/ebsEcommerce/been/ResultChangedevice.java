package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps the string returned under "ChangeDeviceResult".
 */
public class ResultChangedevice {
    @a
    @c_2("ChangeDeviceResult")
    private String changeDeviceResult;

    public String getChangeDeviceResult() {
        return changeDeviceResult;
    }

    public void setChangeDeviceResult(String changeDeviceResult) {
        this.changeDeviceResult = changeDeviceResult;
    }


    @Override
    public String toString() {
        return "Result{" +
                "GetListResult=" + getChangeDeviceResult() +
                '}';
    }
}
