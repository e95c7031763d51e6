// A stand-in for the Tapdaq ad SDK's ad listener, which is not served. Java, so that Kotlin
// subclasses may override with either nullability, as the app's listeners do.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.common.TMAdError;

/**
 * The real listener has more callbacks than these.
 */
public class TMAdListener {
    public void didLoad() {}

    public void didLoad(TDMediatedNativeAd ad) {}

    public void didFailToLoad(TMAdError error) {}

    public void didClose() {}

    public void didFailToDisplay(TMAdError error) {}
}
