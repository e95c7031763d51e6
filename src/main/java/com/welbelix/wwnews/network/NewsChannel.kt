/*
 * Describes one news channel that Moshi parses from JSON.
 */
package com.welbelix.wwnews.network

import com.squareup.moshi.JsonClass

/**
 * The generated adapter keeps isFav false when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
data class NewsChannel(var country_id: String, var country_name: String,
                       var id: String, var image: String,
                       var name: String, var status: String,
                       var fav_image: String, var streaming_url: String, var youtube_url: String, var type_view : Int, var isFav: Boolean = false)
