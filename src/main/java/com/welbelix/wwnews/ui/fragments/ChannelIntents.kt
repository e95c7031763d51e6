package com.welbelix.wwnews.ui.fragments

import android.content.Context
import android.content.Intent
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.ui.activities.PlayerActivity
import com.welbelix.wwnews.ui.activities.YoutubeActivity

/**
 * The intents that open a channel: its stream in PlayerActivity, its YouTube link in
 * YoutubeActivity.
 */
fun Context.streamIntent(channel: NewsChannel): Intent =
    Intent(this, PlayerActivity::class.java)
        .putExtra("url", channel.streaming_url)
        .putExtra("id", channel.id)
        .putExtra("title", channel.name)
        .putExtra("image", channel.image)

fun Context.youtubeIntent(channel: NewsChannel): Intent =
    Intent(this, YoutubeActivity::class.java)
        .putExtra("url", channel.youtube_url)
        .putExtra("id", channel.id)

/**
 * The stream when the channel has one, else its YouTube link.
 */
fun Context.channelIntent(channel: NewsChannel): Intent =
    if (channel.streaming_url.isNullOrEmpty()) youtubeIntent(channel) else streamIntent(channel)
