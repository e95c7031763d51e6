/*
 * A Gson type token for a channel list whose elements may be null.
 */
package com.welbelix.wwnews.ui.fragments

import com.google.gson.reflect.TypeToken
import com.welbelix.wwnews.network.NewsChannel

class LiveChannelListTypeToken : TypeToken<List<NewsChannel?>>()
