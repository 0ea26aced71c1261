/*
 * Copies String, Int, Float and Long entries into a new Bundle under their keys; entries of any
 * other type are skipped.
 */
package app.picker.util

import android.os.Bundle

fun Map<String, Any>.toBundle(): Bundle {
    val bundle = Bundle()
    for ((key, value) in this) {
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Float -> bundle.putFloat(key, value)
            is Long -> bundle.putLong(key, value)
        }
    }
    return bundle
}
