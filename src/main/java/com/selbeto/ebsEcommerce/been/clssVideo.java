/*
 * Holds a video's ID, URL and description as plain strings, with a constructor and a getter and
 * setter for each.
 */
package com.selbeto.ebsEcommerce.been;

public class clssVideo
{
    /**
     * All three fields are package-private strings with no serialization annotations.
     */
    String VideoID;
    String URL;
    String Videodesc;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public clssVideo() {
    }

    /**
     * Arguments map in order to ID, URL and description.
     */
    public clssVideo(String videoID, String URL, String videodesc) {
        VideoID = videoID;
        this.URL = URL;
        Videodesc = videodesc;
    }

    public String getURL() {
        return URL;
    }

    public String getVideoID() {
        return VideoID;
    }

    public String getVideodesc() {
        return Videodesc;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public void setVideodesc(String videodesc) {
        Videodesc = videodesc;
    }
}
