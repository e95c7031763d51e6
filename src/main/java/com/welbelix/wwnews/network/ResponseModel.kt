/*
 * Top-level JSON response carrying channels, countries and ads.
 */
package com.welbelix.wwnews.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so a missing key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ResponseModel(@Json(name = "newsChannel") var newsChannel: List<NewsChannel>,
                         @Json(name = "countries") var countries: List<Countries>,
                         @Json(name = "ads") var ads: Ads
)
