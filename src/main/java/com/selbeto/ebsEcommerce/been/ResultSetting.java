package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

public class ResultSetting {
    @a
    @c_2("GetListSettingResult")
    private String getListSettingResult;

    public String getGetListSettingResult() {
        return getListSettingResult;
    }

    public void setGetListSettingResult(String getListSettingResult) {
        this.getListSettingResult = getListSettingResult;
    }

    @Override
    public String toString() {
        // Puts a single leading space before the value, and prints " null" when the field is
        // unset.
        return " " + getGetListSettingResult();
    }
}
