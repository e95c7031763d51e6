package com.welbelix.wwnews.network

import com.squareup.moshi.JsonClass

/**
 * The body of the channel request: everything sits under the responseModel key.
 */
@JsonClass(generateAdapter = true)
data class DataModel(var responseModel: ResponseModel)
