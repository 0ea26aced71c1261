/*
 * Holds a token and a URL, bound by Gson from "token" and "url".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TokenInfo {
    @SerializedName("token")
    public String token;
    @SerializedName("url")
    public String url;
}
