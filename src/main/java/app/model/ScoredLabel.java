/*
 * Holds a Gson-mapped int label, a float score and a URL string initialised to empty.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ScoredLabel {

    @SerializedName("label")
    public int label;

    @SerializedName("score")
    public float score;

    @SerializedName("pornUrl")
    public String pornUrl = "";

}
