/*
 * Stand-in for the Facebook SDK's GraphRequest: the Graph API is out of reach of a JVM test host.
 * The "me" request answers, on the main looper, {"id","name"} of the signed-in account named by the
 * system property "signin.facebook.account" (see login.LoginManager), or a null object when the
 * token is missing or is not that account's.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        String[] a = System.getProperty("signin.facebook.account", "").split(",", 2);
        JSONObject me = null;
        if (token != null && a[0].trim().equals(token.getUserId())) {
            try {
                me = new JSONObject().put("id", token.getUserId()).put("name", a.length > 1 ? a[1].trim() : "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        JSONObject object = me;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, new GraphResponse(object)));
    }
}
