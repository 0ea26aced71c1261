/* Stand-in for Play services' Scope (Play services are not on a JVM test host): an OAuth scope asked at sign-in. */
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
    }
}
