/*
 * Pairs an integer ID with a name and an optional extra name, read only through getters since
 * there are no setters.
 */
package com.selbeto.ebsEcommerce.been;

public class TwoValues {

    int ID;
    String Name;
    String ExtraName;

    public TwoValues() {
    }

    /**
     * Leaves ExtraName null, so getExtraName returns null for pairs built this way.
     */
    public TwoValues(int Id, String name) {
        ID = Id;
        Name = name;
    }

    /**
     * The extra name comes before the name in the parameter list, so TwoValues(1, "a", "b") stores
     * Name "b" and ExtraName "a".
     */
    public TwoValues(int id, String ExtraName, String name) {
        ID = id;
        Name = name;
        this.ExtraName = ExtraName;
    }

    public String getExtraName() {
        return ExtraName;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
