/* Stand-in for Play services' OnFailureListener (see Task: Play services are not on a JVM test host). */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
