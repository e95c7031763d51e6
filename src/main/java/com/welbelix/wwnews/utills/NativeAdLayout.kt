/*
 * A FrameLayout that only remembers the ad passed to populate; the private setter leaves populate
 * as the one way to change it, and the ad is null before the first call.
 */
package com.welbelix.wwnews.utills

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd

/**
 * The native ad cell's container; populate keeps the ad the cell shows.
 */
class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var ad: TDMediatedNativeAd? = null
        private set

    fun populate(ad: TDMediatedNativeAd) {
        this.ad = ad
    }
}
