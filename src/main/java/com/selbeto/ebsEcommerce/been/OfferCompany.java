/*
 * Pairs a company ID with its name. Both fields are public and carry no Gson annotations, so any
 * JSON keys are the field names ID and CompanyName.
 */
package com.selbeto.ebsEcommerce.been;

public class OfferCompany {
    public OfferCompany(int ID_company, String companyName) {
        this.ID = ID_company;
        this.CompanyName = companyName;
    }

    public OfferCompany() {
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String storeName) {
        this.CompanyName = storeName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int id_company) {
        this.ID = id_company;
    }

    public int ID;
    public String CompanyName;
}
