/*
 * Holds the string under "GetListSettingResult", the same key ResultListSetting maps. toString
 * returns the value after one leading space, so an unset value prints as " null".
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSetting {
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
        return " " + getGetListSettingResult();
    }
}
