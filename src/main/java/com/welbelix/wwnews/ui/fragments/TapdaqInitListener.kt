/*
 * A Tapdaq initialisation listener whose success callback only calls the base class.
 */
package com.welbelix.wwnews.ui.fragments

import com.tapdaq.sdk.listeners.TMInitListener

class TapdaqInitListener : TMInitListener() {
    override fun didInitialise() {
        super.didInitialise()
    }
}
