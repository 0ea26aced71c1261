/* Stand-in for Play services' GoogleSignInOptions (Play services are not on a JVM test host; see GoogleSignIn). */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            return this;
        }

        /**
         * Every requested id, profile, email and scope is dropped here, unlike Play services,
         * whose built options keep what was asked.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
