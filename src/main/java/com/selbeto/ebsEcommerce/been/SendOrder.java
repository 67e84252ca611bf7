/*
 * Bundles a session number, a form name, a name and an argument string under Gson keys. An
 * instance can be built in one call or filled in through setters after the empty constructor.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOrder {

    /**
     * A primitive int, so Gson always writes it. It is 0 when built with the empty constructor and
     * never set.
     */
    @Expose
    @SerializedName("SessionID")
    private int SessionID;

    @Expose
    @SerializedName("FormName")
    private String FormName;

    @Expose
    @SerializedName("Name")
    private String Name;

    /**
     * The JSON key keeps the leading underscore, but the accessors drop it and are named getArgs
     * and setArgs.
     */
    @Expose
    @SerializedName("_Args")
    private String _Args;


    /**
     * The parameter names differ from the capitalised field names, so plain assignment is enough.
     * Only _Args shares its name with the parameter and needs this.
     */
    public SendOrder(int sessionID, String formName, String name, String _Args) {
        SessionID = sessionID;
        FormName = formName;
        Name = name;
        this._Args = _Args;
    }

    /**
     * Leaves SessionID at 0 and all three strings null until the setters are called.
     */
    public SendOrder() {
    }

    public String getArgs() {
        return _Args;
    }

    public String getFormName() {
        return FormName;
    }

    public String getName() {
        return Name;
    }

    public int getSessionID() {
        return SessionID;
    }

    public void setArgs(String args) {
        _Args = args;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSessionID(int sessionID) {
        SessionID = sessionID;
    }
}
