/*
 * Holds a news entry's title, description and date as strings for Gson. All three are set by the
 * three-argument constructor or by setters.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News {
    public News() {
    }

    public News(String Title, String Description, String Date) {
        this.Title = Title;
        this.Description = Description;
        this.Date = Date;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    @Expose
    @SerializedName(value = "Title")
    private String Title;
    /**
     * The Java field Description maps to the shorter JSON key "Desc". Input that uses a
     * "Description" key therefore leaves it null.
     */
    @Expose
    @SerializedName(value = "Desc")
    private String Description;
    @Expose
    @SerializedName(value = "Date")
    private String Date;
}
