// A stand-in for the Tapdaq ad SDK's initialisation listener, which is not served.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public class TMInitListener {
    public void didInitialise() {}

    public void didFailToInitialise(TMAdError error) {}
}
