/*
 * Holds a user's name, email, phone number and message text in private fields, set in one
 * constructor and reached through getters and setters.
 */
package com.selbeto.ebsEcommerce.been;

public class seggustionAndProblem {
    /**
     * All four fields are private Strings with no annotations, so only the accessors can reach
     * them.
     */
    private String UserName;
    private String Email;
    private String PhoneNumber;
    private String SeggustOrProblem;

    /**
     * Stores the arguments in the order name, email, phone, message, without checks.
     */
    public seggustionAndProblem(String userName, String email, String phoneNumber, String seggustOrProblem) {
        UserName = userName;
        Email = email;
        PhoneNumber = phoneNumber;
        SeggustOrProblem = seggustOrProblem;
    }


    public String getEmail() {
        return Email;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    /**
     * The accessor name differs in spelling from the field SeggustOrProblem, though both refer to
     * the same value.
     */
    public String getSeggusetionOrProblem() {
        return SeggustOrProblem;
    }

    public String getUserName() {
        return UserName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * Writes the same SeggustOrProblem field that getSeggusetionOrProblem reads.
     */
    public void setSeggusetionOrProblem(String seggustOrProblem) {
        SeggustOrProblem = seggustOrProblem;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
