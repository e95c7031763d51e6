/*
 * A Tapdaq initialisation listener whose success and failure callbacks only forward to the base
 * class, so neither outcome triggers further work.
 */
package com.welbelix.wwnews.ui.fragments

import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMInitListener

class LiveTapdaqInitListener : TMInitListener() {
    override fun didFailToInitialise(error: TMAdError?) {
        super.didFailToInitialise(error)
    }
    override fun didInitialise() {
        super.didInitialise()
    }
}
