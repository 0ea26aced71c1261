/*
 * Stand-in for Play services' Google sign-in: a JVM test host has no Play services or Google
 * account. The signed-in account is the one the JVM system property "signin.google.account" names,
 * as "<id>[,<email>[,<display name>]]" (a test may set it); when it is unset, or no result came
 * back, the sign-in ends cancelled (ApiException 12501, SIGN_IN_CANCELLED). No fixed account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String account = System.getProperty("signin.google.account", "").trim();
        if (data == null || account.isEmpty()) return Tasks.forException(new ApiException(new Status(12501)));
        String[] a = account.split(",", 3);
        return Tasks.forResult(new GoogleSignInAccount(a[0].trim(), a.length > 1 ? a[1].trim() : null, a.length > 2 ? a[2].trim() : null));
    }
}
