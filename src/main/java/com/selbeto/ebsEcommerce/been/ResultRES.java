/*
 * Generic envelope holding a result code, a description and a body of type T. Its members match
 * ResultRet one for one. The fields carry no Gson annotations.
 */
package com.selbeto.ebsEcommerce.been;

public class ResultRES<T> {
    private String ResultCode;
    private String ResultDescription;
    private T ResultBody;

    public String getResultCode() {
        return ResultCode;
    }

    public String getResultDescription() {
        return ResultDescription;
    }
    /**
     * This is true only when the code equals the exact string "1", so "01" or " 1" count as
     * failure. A null code throws a NullPointerException here.
     */
    public boolean isSuccess() {
        return ResultCode.equals("1") ? true : false;
    }
    @Override
    public String toString() {
        return "ResultJ{" +
                "ResultCode='" + ResultCode + '\'' +
                ", ResultDescription='" + ResultDescription + '\'' +
                ", ResultBody=" + ResultBody +
                '}';
    }
    public T getResultBody() {
        return ResultBody;
    }
    /**
     * getData and getResultBody return the same field, and so do setData and setResultBody.
     */
    public T getData() {
        return ResultBody;
    }
    public void setResultBody(T resultBody) {
        ResultBody = resultBody;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    public void setResultDescription(String resultDescription) {
        ResultDescription = resultDescription;
    }

    public void setData(T data) {
        ResultBody = data;
    }

}
