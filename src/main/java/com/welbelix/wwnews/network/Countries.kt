package com.welbelix.wwnews.network

import com.squareup.moshi.JsonClass

/**
 * A country of the channel list; id 0 is never sent, it stands for all countries in requests.
 */
@JsonClass(generateAdapter = true)
data class Countries(var id: Int, var name: String)
