/* Stand-in for Play services' OnCompleteListener (see Task: Play services are not on a JVM test host). */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
