/*
 * Stand-in for Play services' GoogleSignInClient (Play services are not on a JVM test host; see
 * GoogleSignIn). Its intent names the sign-in action in the app's own package; nothing answers it
 * on the host, so the result comes from whoever finishes the request (a test).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }
}
