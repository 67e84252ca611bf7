package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

public class ResultListSetting {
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
        // Returns the raw setting string, or null when it is unset.
        return getGetListSettingResult();
    }
}
