/*
 * Describes one product category mapped by Gson: ID, group name, type and image reference. A byte
 * array may ride along for local use.
 */
package com.selbeto.ebsEcommerce.been;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    /**
     * The same array reference passed in is stored and returned by getImage; it is not copied.
     */
    public byte[] image;
    @SerializedName("ID")
    @Expose
    int ID=0;
    @SerializedName("GroupName")
    @Expose
    String GroupName="";
    /**
     * CategoryType is read from the JSON key "itemeName", not "CategoryType".
     */
    @SerializedName("itemeName")
    @Expose
    String CategoryType="";
    @SerializedName("CategoryImage")
    @Expose
    String CategoryImage="";




    public Category(int ID, String groupName, String typeCategory, String categoryImage  , byte[] image) {
        this.ID = ID;
        GroupName = groupName;
        CategoryType = typeCategory;
        CategoryImage = categoryImage;
        this.image = image;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    public int getID() {
        return ID;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public byte[] getImage() {
        return image;
    }

    public void setCategoryImage(String categoryImage) {
        CategoryImage = categoryImage;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setCategoryType(String typeCategory) {
        CategoryType = typeCategory;
    }

    public Category() {
    }
}
