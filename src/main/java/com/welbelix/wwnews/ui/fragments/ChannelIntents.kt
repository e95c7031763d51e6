/*
 * Each intent is explicit and carries channel fields as extras: url, id, title and image for the
 * player, url and id for the YouTube screen, with channelIntent choosing by whether a stream URL
 * exists.
 */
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
    streamIntent(channel.streaming_url, channel.id, channel.name, channel.image)

/**
 * Null arguments become null extras, so the player reads null for them.
 */
fun Context.streamIntent(url: String?, id: String?, title: String?, image: String?): Intent =
    Intent(this, PlayerActivity::class.java)
        .putExtra("url", url)
        .putExtra("id", id)
        .putExtra("title", title)
        .putExtra("image", image)

fun Context.youtubeIntent(channel: NewsChannel): Intent = youtubeIntent(channel.youtube_url, channel.id)

/**
 * Also used by channelIntent when the stream URL is null or empty, e.g. a channel that has only a
 * YouTube link.
 */
fun Context.youtubeIntent(url: String?, id: String?): Intent =
    Intent(this, YoutubeActivity::class.java)
        .putExtra("url", url)
        .putExtra("id", id)

/**
 * The stream when the channel has one, else its YouTube link.
 */
fun Context.channelIntent(channel: NewsChannel): Intent =
    if (channel.streaming_url.isNullOrEmpty()) youtubeIntent(channel) else streamIntent(channel)
