/*
 * Describes one customer address: its kind, text, details, map text, coordinates kept as strings
 * and a distance in kilometres. All fields are public and also have getters and setters, so either
 * route changes the same value.
 */
package com.selbeto.ebsEcommerce.been;

public class Address {

    public int ID;
    public int customerid;
    public String TypeAdrress;
    public String adrress;
    public String DetailAdrress;
    public String Longitude;
    /**
     * SpaceKM is a whole number of kilometres; a fractional distance cannot be stored here.
     */
    public long SpaceKM;
    public String Latitude;
    public String MapAdrress;

    /**
     * Leaves every field at its default: 0 for ID, customerid and SpaceKM, null for the strings.
     */
    public Address() {
    }

    /**
     * Sets only the ID, customer and text fields; Latitude and Longitude stay null and SpaceKM
     * stays 0 until their setters run.
     */
    public Address(int ID, int customerid, String typeAdrress, String adrress, String detailAdrress, String mapAdrress) {
        this.ID = ID;
        this.customerid = customerid;
        this.TypeAdrress = typeAdrress;
        this.adrress = adrress;
        this.DetailAdrress = detailAdrress;
        this.MapAdrress = mapAdrress;

    }

    public String getAdrress() {
        return adrress;
    }

    public int getCustomerid() {
        return customerid;
    }

    public String getDetailAdrress() {
        return DetailAdrress;
    }

    public int getID() {
        return ID;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMapAdrress() {
        return MapAdrress;
    }

    public long getSpaceKM() {
        return SpaceKM;
    }

    public String getTypeAdrress() {
        return TypeAdrress;
    }

    public void setAdrress(String adrress) {
        this.adrress = adrress;
    }

    public void setCustomerid(int customerid) {
        this.customerid = customerid;
    }

    public void setDetailAdrress(String detailAdrress) {
        DetailAdrress = detailAdrress;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMapAdrress(String mapAdrress) {
        MapAdrress = mapAdrress;
    }

    public void setSpaceKM(long spaceKM) {
        SpaceKM = spaceKM;
    }

    public void setTypeAdrress(String typeAdrress) {
        TypeAdrress = typeAdrress;
    }
}
