/*
 * Callback interface with a single no-argument method, onGetLocation1.
 */
package ads

interface LocationListener {
    fun onGetLocation1()
}
