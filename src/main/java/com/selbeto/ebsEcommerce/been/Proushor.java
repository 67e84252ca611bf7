/*
 * One brochure page of the home slider: its row ID and the name of its image, which the image
 * server hands out under getImageProushor/. Gson fills it from the GetList reply under the keys
 * "ID" and "ImageName".
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Proushor {

    @Expose
    @SerializedName("ID")
    private int ID;
    /**
     * May carry a ".jpg" suffix; ImageSliderAdapter strips it before building the address.
     */
    @Expose
    @SerializedName("ImageName")
    private String ImageName;

    public Proushor() {
    }

    public Proushor(int ID, String imageName) {
        this.ID = ID;
        this.ImageName = imageName;
    }

    public int getID() {
        return ID;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}
