/*
 * Gson model of a user profile JSON object: id, name parts, gender and a nested picture.data
 * object with the image url, width, height and an is_silhouette flag. Gson fills the public fields
 * by matching the SerializedName keys, so those keys must stay as written even if the Java names
 * change.
 */
package com.dalvario.vivi.model.keepproguard;

import com.google.gson.annotations.SerializedName;

public class FacebookInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("name")
    public String name;
    @SerializedName("picture")
    public PictureBean picture;
    @SerializedName("gender")
    public String gender;


    public static class PictureBean {

        @SerializedName("data")
        public DataBean data;

        public static class DataBean {

            @SerializedName("height")
            public int height;
            @SerializedName("is_silhouette")
            public boolean is_silhouette;
            @SerializedName("url")
            public String url;
            @SerializedName("width")
            public int width;
        }
    }
}
