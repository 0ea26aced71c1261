/* Stand-in for the Facebook SDK's FacebookCallback (no Facebook login on a JVM test host; see login.LoginManager). */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
