/* Stand-in for the Facebook SDK's FacebookException (no Facebook login on a JVM test host; see login.LoginManager). */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
