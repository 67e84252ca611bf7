/*
 * Generic envelope holding a result code, a description and a body of type T. Its members match
 * ResultRES one for one. The fields carry no Gson annotations.
 */
package com.selbeto.ebsEcommerce.been;

public class ResultRet<T> {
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
     * This is true only when the code equals the exact string "1", so any other text, such as
     * "01", means failure. A null code throws a NullPointerException.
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
     * getData and getResultBody read the same field, and setData and setResultBody both write it.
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
