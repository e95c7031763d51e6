/*
 * Single-method callback that InterstitialAdManager invokes when an interstitial flow has ended.
 */
package ads

public interface AdFinishListener{
    fun addFinished()
}
