/*
 * Keeps one application context so isInternetOn can call isNetworkAvailable without an activity at
 * hand.
 */
package ads

import android.content.Context

/**
 * Holds the application context so code without one (view models, observers) can ask whether
 * the device is online. init must run first (MyApplication.onCreate).
 */
object NetworkUtil {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun isInternetOn(): Boolean = context.isNetworkAvailable()
}
