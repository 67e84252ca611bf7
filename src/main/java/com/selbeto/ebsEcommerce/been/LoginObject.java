/*
 * Holds login details for Gson to write to or read from JSON: user name, password, branch name,
 * file name, a client flag, a public key, and some numeric and array values. Fields marked @Expose
 * are the only ones kept when Gson is built to include exposed fields alone. TheNumber, TheYear,
 * UserLanguageID, AuthParam and PCInfo lack that mark. The last two still carry JSON keys for a
 * Gson that includes all fields.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginObject {

    public LoginObject() {
    }

    public void setFullName(String fullName) {
        FileName = fullName;
    }

    public String getBranchName() {
        return BranchName;
    }


    public String getPassword() {
        return Password;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    @Expose
    @SerializedName(value = "Password")
    private String Password;
    @Expose
    @SerializedName(value = "BranchName")
    private String BranchName;
    @Expose
    @SerializedName(value = "UserName")
    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Both isClient and getIsClient read the same IsClient field, so either getter reflects a
     * value stored by setClient.
     */
    public boolean isClient() {
        return IsClient;
    }

    public void setClient(boolean client) {
        IsClient = client;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public int getUserLangugeID() {
        return UserLanguageID;
    }

    public void setUserLangugeID(int userLangugeID) {
        UserLanguageID = userLangugeID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setAuthParam(ActivationParameters authParam) {
        AuthParam = authParam;
    }

    /**
     * TheNumber is a boxed Integer and stays null until it is set, while TheYear and
     * UserLanguageID default to 0.
     */
    public Integer getTheNumber() {
        return TheNumber;
    }

    public int getTheYear() {
        return TheYear;
    }

    public void setTheYear(int theYear) {
        TheYear = theYear;
    }

    public void setTheNumber(Integer theNumber) {
        TheNumber = theNumber;
    }

    @Expose
    @SerializedName(value = "FileName")
    private String FileName;
    @Expose
    @SerializedName(value = "IsClient")
    private boolean IsClient;
    @Expose
    @SerializedName(value = "PublicKey")
    private String PublicKey;
    private Integer TheNumber;
    private int TheYear;
    private int UserLanguageID;
    @SerializedName(value = "AuthParam")
    private ActivationParameters AuthParam;
    @SerializedName(value = "PCInfo")
    private String[] PCInfo;


    public String[] getPCInfo() {
        return PCInfo;
    }

    public void setPCInfo(String[] PCInfo) {
        this.PCInfo = PCInfo;
    }

    public void setIsClient(boolean isClient) {
    }

    public boolean getIsClient() {
        return IsClient;
    }
}
