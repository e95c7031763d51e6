/*
 * Navigation Component directions from the home screen, exposing one argument-free action to the
 * all-live-channels destination.
 */
package app.player

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welbelix.wwnews.R

class HomeFragmentDirections {
  companion object {
    fun actionHomeFragmentToAllLiveChannelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_allLiveChannelFragment)
  }
}
