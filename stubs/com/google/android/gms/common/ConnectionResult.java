/* Stand-in for Play services' ConnectionResult (Play services are not on a JVM test host). */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
