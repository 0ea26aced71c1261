/*
 * Holds two Gson-mapped strings, status and appDesc, in a Serializable class.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AppStatus implements Serializable {

    @SerializedName("status")
    public String  status;

    @SerializedName("appDesc")
    public String appDesc;
}
