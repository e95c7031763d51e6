/*
 * A Gson type token that keeps the List<NewsChannel> element type at runtime for deserialising a
 * channel list.
 */
package com.welbelix.wwnews.ui.fragments

import com.google.gson.reflect.TypeToken
import com.welbelix.wwnews.network.NewsChannel

class ChannelListTypeToken : TypeToken<List<NewsChannel>>()
