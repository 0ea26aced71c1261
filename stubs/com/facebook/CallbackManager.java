/*
 * Stand-in for the Facebook SDK's CallbackManager: Facebook login needs the Facebook app or web
 * and Facebook's servers, which a JVM test host does not have. The login stand-in (LoginManager)
 * answers its registered callback itself, so no activity result is left for this manager.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
