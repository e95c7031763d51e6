/*
 * Follows the same list-to-adapter flow as ChannelListObserver, for LiveChannelsFragment. Each
 * non-null update first calls initTapDaq. Offline clicks do nothing visible. The adapter gets 0
 * where the other observer passes 1. The native-ad listener is stored on the fragment, and an ad
 * is requested only if the SDK reports it is initialised.
 */
package com.welbelix.wwnews.ui.fragments

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.common.TMAdError
import com.tapdaq.sdk.listeners.TMAdListener
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.utills.FavouritePref
import ads.NATIVE_IMPLE
import ads.NetworkUtil
import app.ui.adapters.ChannelAdapter

class LiveChannelListObserver<T>(private val fragment: LiveChannelsFragment) : Observer<List<NewsChannel?>> {

    override fun onChanged(t: List<NewsChannel?>?) {
        if (t != null) {
            // Runs on every non-null update before the adapter is built, even when NATIVE_IMPLE is
            // empty.
            fragment.initTapDaq()
            // The chosen channel is stored on the fragment first; the !! throws on a null channel.
            val adapter = ChannelAdapter(ChannelAdapter.ChannelClickHandler { newChannel ->
                fragment.newsChannel = newChannel!!
                // Only a channel with both sources lets the user pick one
                if(newChannel.youtube_url.isNullOrEmpty() || newChannel.streaming_url.isNullOrEmpty()){
                    if(fragment.adsSection!=null){
                        fragment.adsSection!!.showInterstitialAd(
                            fragment.requireContext(),
                            "BeforeVideo",
                            fragment.requireActivity()
                        )
                    }else{
                        // Offline, a click in this branch returns without opening anything or
                        // showing a message.
                        if(NetworkUtil.isInternetOn()){
                            fragment.intentLink(newChannel)
                        }
                    }
                }else{
                    // With both URLs present, the source dialog opens only when online; offline
                    // the click is ignored.
                    if(NetworkUtil.isInternetOn()){
                        fragment.showSourcesPlayDialog(newChannel)
                    }
                }
            },
                ChannelAdapter.FavClickHandler { newChannel ->
                    FavouritePref.apply {
                        // One batch for all nine fields; an exception cancels it and is rethrown,
                        // so only a fully written favourite is committed.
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
                    // Called only after the commit succeeds.
                    fragment.addorRemoveFavChannel(newChannel)
                    true
                },
                fragment.requireActivity(),
                t.filterNotNull(),
                0, fragment.nativeAd
            )
            if (NATIVE_IMPLE.isNotEmpty()) {
                // The comparison ignores case.
                if (NATIVE_IMPLE.equals("Facebook", true)) {
                    // Position 6 holds the native ad and spans the whole row
                    fragment.layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (position) {
                                // Example: position 6 spans 3 columns; every other position spans
                                // 1.
                                6 -> {
                                    3
                                }
                                else -> {
                                    1
                                }
                            }
                        }
                    }
                    // Stored in fragment.tmAdListener, replacing any earlier listener there. On
                    // success it passes the ad to the fragment's nativeAd holder and to the
                    // adapter, where ad!! throws on null.
                    fragment.tmAdListener=object : TMAdListener() {
                        override fun didFailToLoad(error: TMAdError?) {
                            super.didFailToLoad(error)
                        }

                        override fun didLoad(ad: TDMediatedNativeAd?) {
                            super.didLoad(ad)
                            fragment.nativeAd?.setNativeAd(ad)
                            adapter.notifyChange(ad!!)
                        }
                    }
                    // If the SDK is not yet initialised, no load is requested here, and the
                    // adapter is still attached below.
                    if (Tapdaq.getInstance().IsInitialised()) {
                        Tapdaq.getInstance().loadMediatedNativeAd(
                            fragment.activity,
                            "default",fragment.tmAdListener)
                    }
                    fragment.binding!!.recyclerViewChannelFragment.adapter = adapter
                } else {
                    // Any other non-empty value gives one span per position and makes no ad
                    // request.
                    fragment.layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                    fragment.binding!!.recyclerViewChannelFragment.adapter = adapter
                }
            }
            // Attaches the adapter when NATIVE_IMPLE is empty, the one case the block above skips.
            if (NATIVE_IMPLE.isEmpty()) fragment.binding!!.recyclerViewChannelFragment.adapter = adapter
        }
    }
}
