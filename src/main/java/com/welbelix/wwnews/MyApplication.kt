package com.welbelix.wwnews

import android.annotation.SuppressLint
import android.provider.Settings
import ads.NetworkUtil
import ads.TEST_DEVICE
import com.facebook.ads.AudienceNetworkAds
import com.welbelix.wwnews.utills.FavouritePref
import i.v.b
import j.c.a.f
import l.a.a.e_2
import java.util.ArrayList

class MyApplication : b() {

    /**
     * Sets both test-device flags when this device's ANDROID_ID is one of the listed values. With
     * no match the flags are left as they were, so this never clears them.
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
        f.a = applicationContext.applicationContext
        AudienceNetworkAds.initialize(this)
        val bold = e_2.b_4
        val size = e_2.c_3
        val setGlobal = e_2.d
        e_2.b_4 = bold
        // Size is forced to 12 whatever value it held before.
        e_2.c_3 = 12
        e_2.d = false
        e_2.e = true
        getTesDeviceId()
        AudienceNetworkAds.initialize(this)
    }
}
