/*
 * Holds the string returned under "ChangeDeviceResult". toString shows it as
 * Result{GetListResult=...}, and an unset value appears there as null.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultChangedevice {
    @Expose
    @SerializedName("ChangeDeviceResult")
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
