/*
 * Describes a call sent as JSON: a method name, a form name, an optional argument string and a
 * session number. Gson maps each field to the capitalised key beside it.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallMethod {

    @Expose
    @SerializedName("MethodName")
    private String methodName;
    @Expose
    @SerializedName("FormName")
    private String formName;
    /**
     * Stays null until setArgs runs; Gson by default leaves null fields out of its output, so
     * "Args" is then absent.
     */
    @Expose
    @SerializedName("Args")
    private String args =null;
    /**
     * Boxed Integer, so a missing session reads as null rather than 0.
     */
    @Expose
    @SerializedName("SessionID")
    private Integer sessionID;

    public String getArgs() {
        return args;
    }

    public String getFormName() {
        return formName;
    }

    public String getMethodName() {
        return methodName;
    }

    public Integer getSessionID() {
        return sessionID;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }
}
