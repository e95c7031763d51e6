/*
 * Sets up process-wide libraries at application start: the network helper, Kotpref preferences,
 * Audience Network ads and Toasty styling. It then marks the process as a test device when
 * ANDROID_ID matches a fixed list.
 */
package com.welbelix.wwnews

import android.annotation.SuppressLint
import android.provider.Settings
import ads.NetworkUtil
import ads.TEST_DEVICE
import com.facebook.ads.AudienceNetworkAds
import com.welbelix.wwnews.utills.FavouritePref
import androidx.multidex.MultiDexApplication
import com.chibatching.kotpref.Kotpref
import es.dmoral.toasty.Toasty
import java.util.ArrayList

class MyApplication : MultiDexApplication() {

    /**
     * A match sets both FavouritePref.testDevice and TEST_DEVICE to true; no match leaves them as
     * they were rather than resetting them.
     */
    @SuppressLint("HardwareIds")
    private fun getTesDeviceId() {
        val devices: MutableList<String> = ArrayList()
        devices.add("70b2c2288cc93dc0")
        devices.add("bcc8021a30047edd")
        val android_id: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        for (device in devices) {
            if (device == android_id){
                FavouritePref.testDevice = true
                TEST_DEVICE = true
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        NetworkUtil.init(this)
        // Kotpref has to be initialised before getTesDeviceId writes to FavouritePref.
        Kotpref.init(applicationContext)
        AudienceNetworkAds.initialize(this)
        Toasty.Config.getInstance()
            .setTextSize(12)
            .tintIcon(false)
            .allowQueue(true)
            .apply()
        getTesDeviceId()
        AudienceNetworkAds.initialize(this)
    }
}
