/*
 * Carries a title and message, mapped by Gson to capitalised "Title" and "Message" keys, unlike
 * the lowercase keys Data uses.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DirectMessage {

    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("Message")
    private String Message;

    public String getMessage() {
        return Message;
    }

    public String getTitle() {
        return Title;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
