package com.selbeto.ebsEcommerce.been;

import d.b.c.v.a;
import d.b.c.v.c_2;

/**
 * A news entry with title, description and date as strings.
 */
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

    @a
    @c_2(value = "Title")
    private String Title;
    /**
     * The key is "Desc" although the field is named Description.
     */
    @a
    @c_2(value = "Desc")
    private String Description;
    /**
     * The date stays a string exactly as received; no parsing happens here.
     */
    @a
    @c_2(value = "Date")
    private String Date;
}
