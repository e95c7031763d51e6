/*
 * Base Tapdaq ad listener whose load callbacks only pass through to TMAdListener, so subclasses
 * override just what they need.
 */
package ads

import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMAdListener

abstract class AbstractAdListener : TMAdListener() {

    override fun didFailToLoad(tdAdError: TMAdError) {
        super.didFailToLoad(tdAdError)
    }

    override fun didLoad() {
        super.didLoad()
    }

}
