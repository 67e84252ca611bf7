/*
 * Describes one store for display and contact, mapped by Gson: ID, self value, name, logo,
 * address, coordinates as strings, phone numbers, social page values and two port numbers. Data
 * comes either from JSON, through the no-arg constructor, or from the two field-filling
 * constructors. Some fields are reachable only through JSON or setters, so any constructor leaves
 * them null or 0.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSupers {
    @SerializedName("ID")
    @Expose
    int ID ;

    /**
     * self is filled only from JSON or setSelf; no constructor sets it.
     */
    @SerializedName("self")
    @Expose
    String self;
    @SerializedName("SuperName")
    @Expose
    String SuperName ;

    @SerializedName("SuperLogo")
    @Expose
    String SuperLogo ;

    @SerializedName("SuperAddress")
    @Expose
    String SuperAddress ;

    @SerializedName("Latitude")
    @Expose
    String Latitude ;

    @SerializedName("Longitude")
    @Expose
    String Longitude ;

    @SerializedName("PhoneWhatsApp")
    @Expose
    String PhoneWhatsApp ;

    @SerializedName("PhoneCustomerService")
    @Expose
    String PhoneCustomerService ;

    /**
     * No constructor sets PhoneDeliveryService; it comes from JSON or its setter.
     */
    @SerializedName("PhoneDeliveryService")
    @Expose
    String PhoneDeliveryService;

    @SerializedName("PageTwitter")
    @Expose
    String PageTwitter ;

    @SerializedName("PageFacebook")
    @Expose
    String PageFacebook ;

    @SerializedName("PageYoutube")
    @Expose
    String PageYoutube ;
    /**
     * Port_Host reads key "Port_Host" and PortAPI reads "PortAPI"; both are 0 when absent.
     */
    @SerializedName("Port_Host")
    @Expose
    int Port_Host;
    @SerializedName("PortAPI")
    @Expose
    int  PortAPI;



    /**
     * Gson uses this to build instances, so unset fields keep their defaults.
     */
    public DataSupers() {
    }

    public int getPort_Host() {
        return Port_Host;
    }

    public int getPortAPI() {
        return PortAPI;
    }

    public void setPort_Host(int port_Host) {
        Port_Host = port_Host;
    }

    public void setPortAPI(int portAPI) {
        PortAPI = portAPI;
    }

    // The boolean only tells this overload apart; its value is not used.
    public DataSupers(int ID, String SuperName, String SuperAddress, String Latitude, String Longitude, String phoneCustomerSservice, String phoneWhatsApp, String pageYoutube, String pageFacebook, String pageTwitter, String SuperLogo, boolean withName) {
        // Sets everything except self, PhoneDeliveryService and both ports, which stay null or 0.
        this.ID = ID;
        this.SuperName = SuperName;
        this.SuperAddress = SuperAddress;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        // The parameter spelled phoneCustomerSservice is stored in PhoneCustomerService.
        PhoneCustomerService = phoneCustomerSservice;
        PhoneWhatsApp = phoneWhatsApp;
        PageYoutube = pageYoutube;
        PageFacebook = pageFacebook;
        PageTwitter = pageTwitter;
        this.SuperLogo = SuperLogo;
    }

    /**
     * Same fields as the longer overload but without a name, so SuperName stays null.
     */
    public DataSupers(int ID, String SuperAddress, String Latitude, String Longitude, String phoneCustomerSservice, String phoneWhatsApp, String pageYoutube, String pageFacebook, String pageTwitter,String SuperLogo) {
        this.ID = ID;
        this.SuperAddress = SuperAddress;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        PhoneCustomerService = phoneCustomerSservice;
        PhoneWhatsApp = phoneWhatsApp;
        PageYoutube = pageYoutube;
        PageFacebook = pageFacebook;
        PageTwitter = pageTwitter;
        this.SuperLogo = SuperLogo;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setSuperLogo(String superLogo) {
        SuperLogo = superLogo;
    }

    public String getSelf() {
        return self;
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

    public String getPageFacebook() {
        return PageFacebook;
    }

    public String getPageTwitter() {
        return PageTwitter;
    }

    public String getPageYoutube() {
        return PageYoutube;
    }

    public String getPhoneCustomerService() {
        return PhoneCustomerService;
    }
    /**
     * Returns the same field as getPhoneCustomerService; both spellings read one value.
     */
    public String getPhoneCustomerSservice() {
        return PhoneCustomerService;
    }
    public String getPhoneDeliveryService() {
        return PhoneDeliveryService;
    }

    public String getPhoneWhatsApp() {
        return PhoneWhatsApp;
    }

    public String getSuperAddress() {
        return SuperAddress;
    }

    public String getSuperLogo() {
        return SuperLogo;
    }

    public String getSuperName() {
        return SuperName;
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

    public void setPageFacebook(String pageFacebook) {
        PageFacebook = pageFacebook;
    }

    public void setPageTwitter(String pageTwitter) {
        PageTwitter = pageTwitter;
    }

    public void setPageYoutube(String pageYoutube) {
        PageYoutube = pageYoutube;
    }

    public void setPhoneCustomerService(String phoneCustomerService) {
        PhoneCustomerService = phoneCustomerService;
    }
    /**
     * Writes the same field as setPhoneCustomerService, so the last call of either wins.
     */
    public void setPhoneCustomerSservice(String phoneCustomerService) {
        PhoneCustomerService = phoneCustomerService;
    }
    public void setPhoneDeliveryService(String phoneDeliveryService) {
        PhoneDeliveryService = phoneDeliveryService;
    }

    public void setPhoneWhatsApp(String phoneWhatsApp) {
        PhoneWhatsApp = phoneWhatsApp;
    }

    public void setSuperAddress(String superAddress) {
        SuperAddress = superAddress;
    }

    public void setSuperName(String superName) {
        SuperName = superName;
    }
}
