/*
 * Holds one JSON record of string fields, an id and two timestamps; property names double as JSON
 * keys.
 */
package com.welbelix.wwnews.network

import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen builds this class's adapter at compile time rather than using reflection.
 */
@JsonClass(generateAdapter = true)
data class Ads(
    var Banner: String,
    var Interstitial: String,
    var location: String,
    var Native: String,
    var created_at: String,
    var id: Int,
    var openAppAd: String,
    var updated_at: String
)
