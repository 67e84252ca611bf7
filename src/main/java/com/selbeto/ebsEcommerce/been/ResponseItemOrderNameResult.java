package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * Wraps a single string result under the key "GetListItemsOrderNameResult".
 */
public class ResponseItemOrderNameResult {
    @a
    @c_2("GetListItemsOrderNameResult")
    private String GetListItemsOrderNameResult;

    public String getGetListItemsOrderNameResult() {
        return GetListItemsOrderNameResult;
    }

    public void setGetListItemsOrderNameResult(String getListItemsOrderNameResult) {
        GetListItemsOrderNameResult = getListItemsOrderNameResult;
    }

    @Override
    public String toString() {
        // Returns the raw result, so this gives null when the field is unset.
        return getGetListItemsOrderNameResult();
    }
}
