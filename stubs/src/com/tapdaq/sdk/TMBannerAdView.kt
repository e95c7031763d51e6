// A stand-in for the Tapdaq ad SDK's banner view, which is not served: an empty view whose load fails.
package com.tapdaq.sdk

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tapdaq.sdk.listeners.TMAdListener

class TMBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Requests no ad; only the no-fill answer comes.
     */
    fun load(activity: Activity?, listener: TMAdListener?) = Tapdaq.getInstance().noFill(listener)
}
