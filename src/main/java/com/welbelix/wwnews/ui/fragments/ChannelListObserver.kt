/*
 * Observes the channel list and, on each non-null update, builds a ChannelAdapter, sets the
 * fragment's grid span layout according to NATIVE_IMPLE, and attaches the adapter to the
 * fragment's RecyclerView. A channel click shows an interstitial, opens the channel, or offers a
 * choice of source. A favourite click writes the channel to FavouritePref in one batch before
 * telling the fragment. In the Facebook mode a mediated native ad is requested, and when it loads
 * it is handed to both the fragment's nativeAd holder and the adapter.
 */
package com.welbelix.wwnews.ui.fragments

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMAdListener
import com.welbelix.wwnews.R
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.utills.FavouritePref
import ads.NATIVE_IMPLE
import ads.NetworkUtil
import ads.toastySimple
import app.ui.adapters.ChannelAdapter

class ChannelListObserver<T>(private val fragment: AllLiveChannelFragment) : Observer<List<NewsChannel?>> {

    /**
     * A null list does nothing, so the RecyclerView keeps whatever adapter it had; null items are
     * dropped by filterNotNull before the adapter sees them.
     */
    override fun onChanged(t: List<NewsChannel?>?) {
        if (t != null) {
            // newsChannel is stored on the fragment before any branch runs, so the later steps can
            // read the chosen channel; the !! throws if the adapter passes null.
            val adapter = ChannelAdapter(ChannelAdapter.ChannelClickHandler { newChannel ->
                fragment.newsChannel = newChannel!!
                // Only a channel with both sources lets the user pick one
                if(newChannel.youtube_url.isNullOrEmpty() || newChannel.streaming_url.isNullOrEmpty()){
                    // When an ad section exists, only the interstitial is requested here;
                    // intentLink is not called on this path.
                    if(fragment.adsSection!=null){
                        fragment.adsSection!!.showInterstitialAd(
                            fragment.requireContext(),
                            "BeforeVideo",
                            fragment.requireActivity()
                        )
                    }else{
                        // Offline, the channel is not opened, and a toast asks for a connection
                        // instead.
                        if(NetworkUtil.isInternetOn()){
                            fragment.intentLink(newChannel)
                        }else{
                            // context is null once the fragment is detached, and then the toast is
                            // skipped.
                            fragment.context?.let {
                                it.toastySimple(
                                    "Kindly check your Internet Connection",
                                    R.drawable.ic_added_toast,
                                    R.color.white
                                )
                            }
                        }
                    }
                }else{
                    // With both a YouTube and a streaming URL, the source dialog opens only when
                    // online; otherwise the same toast shows.
                    if(NetworkUtil.isInternetOn()){
                        fragment.showSourcesPlayDialog(newChannel)
                    }else{
                        fragment.context?.let {
                            it.toastySimple(
                                "Kindly check your Internet Connection",
                                R.drawable.ic_added_toast,
                                R.color.white
                            )
                        }
                    }
                }
            },
                ChannelAdapter.FavClickHandler { newChannel ->
                    FavouritePref.apply {
                        // All nine fields go into one bulk edit. Any exception, including the !!
                        // below on a null channel, cancels the batch and is rethrown, so no
                        // half-written favourite is committed.
                        beginBulkEdit()
                        try {
                            this.id = newChannel!!.id
                            this.country_name = newChannel.country_name
                            this.country_id = newChannel.country_id
                            this.name = newChannel.name
                            this.image = newChannel.image
                            this.status = newChannel.status
                            this.streaming_url = newChannel.streaming_url
                            this.youtube_url = newChannel.youtube_url
                            this.type_view = newChannel.type_view
                        } catch (e: Exception) {
                            cancelBulkEdit()
                            throw e

                        }
                        commitBulkEdit()
                    }
                    // Runs after the commit, so FavouritePref already holds this channel when the
                    // fragment adds or removes it.
                    fragment.addorRemoveFavChannel(newChannel)
                    // The handler's result is always true.
                    true
                },
                fragment.requireActivity(),
                t.filterNotNull(),
                1, fragment.nativeAd
            )
            // With an empty NATIVE_IMPLE, no span lookup is set, and the adapter is attached below.
            if (NATIVE_IMPLE.isNotEmpty()) {
                // The comparison ignores case, so "facebook" also selects this branch.
                if (NATIVE_IMPLE.equals("Facebook", true)) {
                    // Position 6 holds the native ad and spans the whole row
                    fragment.layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (position) {
                                // Example: positions 0 to 5 take 1 span each, position 6 takes 3,
                                // and 7 onward take 1 again.
                                6 -> {
                                    3
                                }
                                else -> {
                                    1
                                }
                            }
                        }
                    }
                    // Uses the "default" placement; the adapter is attached right after this call,
                    // without waiting for the ad.
                    Tapdaq.getInstance().loadMediatedNativeAd(
                        fragment.activity,
                        "default",
                        object : TMAdListener() {
                            // A failed load only forwards to the base listener; setNativeAd and
                            // notifyChange are not called.
                            override fun didFailToLoad(error: TMAdError?) {
                                super.didFailToLoad(error)
                            }

                            override fun didLoad(ad: TDMediatedNativeAd?) {
                                super.didLoad(ad)
                                fragment.nativeAd?.setNativeAd(ad)
                                // ad!! throws if the SDK reports a load with a null ad.
                                adapter.notifyChange(ad!!)
                            }
                        })
                    fragment.binding!!.recyclerViewChannelFragment.adapter = adapter
                } else {
                    // Any other non-empty NATIVE_IMPLE value gives every position one span and
                    // makes no native ad request.
                    fragment.layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                    fragment.binding!!.recyclerViewChannelFragment.adapter = adapter
                }
            }
            // Covers the empty NATIVE_IMPLE case, so the adapter is attached in all three cases.
            if (NATIVE_IMPLE.isEmpty()) fragment.binding!!.recyclerViewChannelFragment.adapter = adapter
        }
    }

}
