/* Stand-in for the Facebook SDK's AccessToken (no Facebook login on a JVM test host; see login.LoginManager). */
package com.facebook;

public final class AccessToken {
    private final String userId;

    public AccessToken(String accessToken, String applicationId, String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
