package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * SessionID is a primitive int, so the no-argument constructor leaves it at 0 and the Strings at
 * null.
 */
public class SendOrder {

    @a
    @c_2("SessionID")
    private int SessionID;

    @a
    @c_2("FormName")
    private String FormName;

    @a
    @c_2("Name")
    private String Name;

    @a
    @c_2("_Args")
    private String _Args;


    public SendOrder(int sessionID, String formName, String name, String _Args) {
        SessionID = sessionID;
        FormName = formName;
        Name = name;
        this._Args = _Args;
    }

    public SendOrder() {
    }

    /**
     * getArgs and setArgs read and write the _Args field; the accessor names drop the underscore.
     */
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
