/* Stand-in for Play services' OnSuccessListener (see Task: Play services are not on a JVM test host). */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
