package com.welbelix.wwnews.firebase

import com.google.gson.reflect.TypeToken
import com.welbelix.wwnews.network.NewsChannel

// Gson type of the stored favourite channel list.
class ChannelListType : TypeToken<List<NewsChannel?>?>()
