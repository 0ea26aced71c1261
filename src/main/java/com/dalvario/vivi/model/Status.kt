/*
 * Mutable holder, kept from code shrinking, for a type, a status and an integer time.
 */
package com.dalvario.vivi.model

import androidx.annotation.Keep

@Keep
data class Status(

    var type: String? = null,
    var status: String? = null,
    var time: Int = 0,

)
