/*
 * Holds the string under "GetListSettingResult", the same key ResultSetting maps. Here toString
 * returns the value raw, while ResultSetting prefixes a space.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultListSetting {
    @Expose
    @SerializedName("GetListSettingResult")
    private String getListSettingResult;

    public String getGetListSettingResult() {
        return getListSettingResult;
    }

    public void setGetListSettingResult(String getListSettingResult) {
        this.getListSettingResult = getListSettingResult;
    }

    @Override
    public String toString() {
        return getGetListSettingResult();
    }
}
