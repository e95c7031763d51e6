/*
 * Callback interface with a single no-argument method, onSuccessNative.
 */
package ads

interface NativeAdListener {
    fun onSuccessNative()
}
