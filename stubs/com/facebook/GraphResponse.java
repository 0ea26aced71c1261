/* Stand-in for the Facebook SDK's GraphResponse (no Graph API on a JVM test host; see GraphRequest). */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
