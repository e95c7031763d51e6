/*
 * A Kotpref-backed preferences object: each delegated property reads and writes its own stored
 * key, and falls back to the given default when that key is absent.
 */
package com.welbelix.wwnews.utills

import com.chibatching.kotpref.KotprefModel

/**
 * App preferences. listOfChannels holds the favourite channels as a Gson JSON list; the channel
 * fields keep the last channel whose heart was tapped.
 */
object FavouritePref : KotprefModel() {
    /**
     * Null until something is stored; the fragments read null as no favourites.
     */
    var listOfChannels by nullableStringPref()
    var rightsDialogShow by booleanPref(false)
    var testDevice by booleanPref(false)
    var showNotif by booleanPref(true)

    var id by stringPref()
    var country_name by stringPref()
    var country_id by stringPref()
    var name by stringPref()
    var image by stringPref()
    var status by stringPref()
    var streaming_url by stringPref()
    var youtube_url by stringPref()
    var type_view by intPref(0)
}
