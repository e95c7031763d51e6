// A stand-in for the Tapdaq ad SDK's native ad, which is not served; the stand-in SDK never makes one.
package com.tapdaq.sdk.adnetworks

/**
 * Carries none of the real native ad's content.
 */
class TDMediatedNativeAd {
    private var nativeAd: TDMediatedNativeAd? = null

    fun setNativeAd(ad: TDMediatedNativeAd?) {
        nativeAd = ad
    }
}
