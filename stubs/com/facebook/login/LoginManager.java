/*
 * Stand-in for the Facebook SDK's LoginManager: Facebook login needs the Facebook app or web and
 * Facebook's servers, which a JVM test host does not have. A login signs in the account the JVM
 * system property "signin.facebook.account" names, as "<id>[,<name>]" (a test may set it), and
 * reports it to the registered callback on the main looper; when it is unset, the login is
 * cancelled. No fixed account.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String id = System.getProperty("signin.facebook.account", "").split(",", 2)[0].trim();
        FacebookCallback<LoginResult> c = callback;
        if (c == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id.isEmpty()) c.onCancel();
            else c.onSuccess(new LoginResult(new AccessToken("fb-" + UUID.randomUUID(), "", id), new HashSet<>(permissions), new HashSet<>()));
        });
    }
}
