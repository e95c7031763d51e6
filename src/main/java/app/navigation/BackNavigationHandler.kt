/*
 * Lets a plain lambda act as AppBarConfiguration's navigate-up listener and returns the lambda's
 * Boolean result unchanged.
 */
package app.navigation

import androidx.navigation.ui.AppBarConfiguration

class BackNavigationHandler(private val function: () -> Boolean): AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
