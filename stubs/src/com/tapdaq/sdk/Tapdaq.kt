// A stand-in for the Tapdaq ad SDK (com.tapdaq.sdk), which is not served: no ad is ever available.
// Initialising answers didInitialise; each listener gets one didFailToLoad, posted to the main looper,
// so a listener that loads again on failure is not answered a second time.
package com.tapdaq.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMAdListener
import com.tapdaq.sdk.listeners.TMInitListener
import java.util.WeakHashMap

class Tapdaq private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private val answered = WeakHashMap<TMAdListener, Boolean>()
    private var initialised = false

    fun IsInitialised(): Boolean = initialised

    /**
     * Ignores the id and key and never reports an initialisation failure, which the real SDK can.
     */
    fun initialize(activity: Activity?, applicationId: String, clientKey: String, listener: TMInitListener?) {
        main.post {
            initialised = true
            listener?.didInitialise()
        }
    }

    fun loadVideo(activity: Activity?, listener: TMAdListener?) = noFill(listener)

    /**
     * Always false, as no video ever loads.
     */
    fun isVideoReady(activity: Activity?, tag: String?): Boolean = false

    fun showVideo(activity: Activity?, listener: TMAdListener?) {
        main.post { listener?.didFailToDisplay(TMAdError(0, "No ad available")) }
    }

    fun loadMediatedNativeAd(activity: Activity?, tag: String?, listener: TMAdListener?) = noFill(listener)

    internal fun noFill(listener: TMAdListener?) {
        if (listener != null && answered.put(listener, true) == null) {
            main.post { listener.didFailToLoad(TMAdError(0, "No ad available")) }
        }
    }

    companion object {
        private val instance = Tapdaq()

        @JvmStatic
        fun getInstance(): Tapdaq = instance
    }
}
