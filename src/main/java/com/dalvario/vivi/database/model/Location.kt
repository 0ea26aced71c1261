package com.dalvario.vivi.database.model

import java.io.Serializable

/**
 * Mutable latitude and longitude pair, each defaulting to 0.0, Serializable.
 */
data class Location(var lat: Double = 0.0, var lon: Double = 0.0) : Serializable
