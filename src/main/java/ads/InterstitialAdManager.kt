/*
 * Shows a Tapdaq video interstitial when INTERSTITIAL_IMPLE equals "Facebook" (ignoring case) and
 * the requested location matches INTERSTITIAL_LOCA, and tells the AdFinishListener through
 * addFinished when the flow is over. Callers preload with the public loadAds, whose video loads go
 * through a RetryingVideoListener, and later call showInterstitialAd. If no video is ready at show
 * time, a new load starts and the caller is released immediately. The manager is itself the
 * listener for shown videos, so closing the video or failing to display it also ends the flow.
 */
package ads

import android.app.Activity
import android.content.Context
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMAdListener

class InterstitialAdManager(listener: AdFinishListener) : TMAdListener() {
    val listener: AdFinishListener = listener
    /**
     * Becomes true only when showInterstitialAd took the video path; the caller then waits for
     * didClose or didFailToDisplay instead of an immediate addFinished.
     */
    var adCalled = false;

    /**
     * Loads only for "Facebook" and only after Tapdaq reports it is initialised; otherwise nothing
     * happens and no later attempt is scheduled.
     */
    private fun loadAds(context: Context?, activity: Activity, admob: String) {
        if (admob.equals("Facebook", ignoreCase = true)) {
            // Load a video ad that is reloaded whenever loading fails
            if(Tapdaq.getInstance().IsInitialised()){
                val retryingVideoListener:AbstractAdListener =
                    RetryingVideoListener(activity)
                Tapdaq.getInstance().loadVideo(activity, retryingVideoListener)
            }

        }
    }


    private fun showFacebookInterstitialAd(activity: Activity?) {
        if (Tapdaq.getInstance().isVideoReady(activity, "")) {
            Tapdaq.getInstance().showVideo(activity, this)
        } else {
            // Not ready: start a fresh load with this manager as listener, and release the caller
            // at once rather than wait for that load.
            Tapdaq.getInstance().loadVideo(activity, this)
            if (listener != null) {
                listener.addFinished()
            }
        }
    }

    override fun didClose() {
        super.didClose()
        if (listener != null) {
            listener.addFinished()
        }
    }

    override fun didFailToDisplay(tdAdError: TMAdError) {
        super.didFailToDisplay(tdAdError)
        if (listener != null) {
            listener.addFinished()
        }
    }

    fun showInterstitialAd(
        context: Context?,
        location: String?,
        activity: Activity
    ) {
        // Reset on each call so a previous show cannot suppress this call's addFinished.
        adCalled = false
        if (!INTERSTITIAL_IMPLE.isNullOrEmpty() && INTERSTITIAL_IMPLE.equals(
                "Facebook",
                ignoreCase = true
            )
        ) {
            // The test is whether INTERSTITIAL_LOCA starts with location, ignoring case: "home"
            // matches "HomeTop". On this path, location!! throws when location is null.
            if (INTERSTITIAL_LOCA.startsWith(location!!, true)) {
                showFacebookInterstitialAd(activity)
                adCalled = true
            }
        }
        // No ad was requested, so report the ad as finished right away
        if (!adCalled) {
            listener.addFinished()
        }
    }

    /**
     * An empty or "off" value skips loading, and only "Facebook" leads to a load.
     */
    fun loadAds(context: Context?, activity: Activity) {
        if (INTERSTITIAL_IMPLE.isNotEmpty()
            && !INTERSTITIAL_IMPLE.equals("off", ignoreCase = true)
        ) {
            if (INTERSTITIAL_IMPLE.equals("Facebook", ignoreCase = true)) {
                loadAds(context, activity, "Facebook")
            }
        }
    }

    /**
     * Every failure triggers another load, with no limit or delay, so a video keeps being
     * requested until one loads.
     */
    class RetryingVideoListener internal constructor(private val activity: Activity?) :
        AbstractAdListener() {
        override fun didFailToLoad(adError: TMAdError) {
            super.didFailToLoad(adError)
            Tapdaq.getInstance().loadVideo(activity, this)
        }

        override fun didLoad() {
            super.didLoad()
        }
    }
}
