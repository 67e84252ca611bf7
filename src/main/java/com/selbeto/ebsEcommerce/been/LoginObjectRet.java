/*
 * Holds the same login fields as LoginObject, plus a nested AuthParamEntity, and keeps PCInfo as a
 * List rather than an array. Its setters and getters only store and return fields, and nothing is
 * validated or derived. The exposed fields map to capitalised JSON keys. TheNumber, TheYear and
 * UserLanguageID have no annotations, so a Gson that keeps only @Expose fields drops them.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginObjectRet {


    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setIsClient(boolean isClient) {
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setpCInfo(List<String> pCInfo) {
        this.pCInfo = pCInfo;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }


    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    public void setTheNumber(Integer theNumber) {
        TheNumber = theNumber;
    }


    public void setTheYear(int theYear) {
        TheYear = theYear;
    }

    public void setUserLangugeID(int userLangugeID) {
        UserLanguageID = userLangugeID;
    }


    @Expose
    @SerializedName(value = "IsClient")
    private boolean IsClient;

    @Expose
    @SerializedName(value = "FileName")
    private String FileName;
    @Expose
    @SerializedName(value = "PublicKey")
    private String PublicKey;
    @Expose
    @SerializedName(value = "UserName")
    private String UserName;
    @Expose
    @SerializedName(value = "BranchName")
    private String BranchName;
    @Expose
    @SerializedName(value = "Password")
    private String Password;
    /**
     * This field is explicitly null. An instance built without JSON, or from JSON with no PCInfo
     * key, returns null from getpCInfo rather than an empty list.
     */
    @Expose
    @SerializedName(value = "PCInfo")
    private List<String> pCInfo = null;
    private Integer TheNumber;
    private int TheYear;
    private int UserLanguageID;
    @Expose
    @SerializedName(value = "AuthParam")
    private AuthParamEntity authParam;


    public List<String> getpCInfo() {
        return pCInfo;
    }

    public AuthParamEntity getAuthParam() {
        return authParam;
    }

    public void setAuthParam(AuthParamEntity authParam) {
        this.authParam = authParam;
    }


    public String getBranchName() {
        return BranchName;
    }

    public boolean getIsClient() {
        return IsClient;
    }


    public String getPassword() {
        return Password;
    }

    public String getUserName() {
        return UserName;
    }

    public String getFileName() {
        return FileName;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    public Integer getTheNumber() {
        return TheNumber;
    }

    public int getTheYear() {
        return TheYear;
    }

    public int getUserLangugeID() {
        return UserLanguageID;
    }


    /**
     * Joins every field into one string, and null fields appear as the text null. String
     * concatenation renders pCInfo and authParam through their own toString.
     */
    @Override
    public String toString() {
        return "LoginObject{" +
                ", UserName='" + UserName + '\'' +
                ", Password='" + Password + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", FileName='" + FileName + '\'' +
                ", IsClient=" + IsClient +
                ", pCInfo=" + pCInfo +
                ", PublicKey='" + PublicKey + '\'' +
                ", TheNumber=" + TheNumber +
                ", TheYear=" + TheYear +
                ", UserLanguageID=" + UserLanguageID +
                ", authParam=" + authParam +
                '}';
    }

}
