/*
 * A plain mutable holder with only the default constructor and no checks; every field is set and
 * read through its getter and setter.
 */
package com.galvalio.smartersprolive.model;

/** A row of the favourites table. */
public class FavouriteDBModel {
    /**
     * A boxed Integer, so it is null until set, whereas the primitive userID reads 0.
     */
    private Integer streamID;
    private String categoryID;
    private String name;
    private String num;
    private int userID;

    public Integer getStreamID() {
        return streamID;
    }

    public void setStreamID(Integer streamID) {
        this.streamID = streamID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
