/*
 * Each tapped country reloads channels through the shared HomeViewModel, and favourites and
 * channels open through openChannel. openChannel chooses between the interstitial, a direct intent
 * and the source dialog. When the ad manager finishes, it calls addFinished, which opens the
 * channel kept in newsChannel. The fragment registers as the view model's apiResponseListener so
 * that each successful load can set up the interstitial and clear the country highlight. It
 * removes that registration in onDestroyView only while it is still the registered listener.
 */
package com.welbelix.wwnews.ui.fragments

import ads.AdCallback
import ads.AdFinishListener
import ads.INTERSTITIAL_IMPLE
import ads.InterstitialAdManager
import ads.NetworkUtil
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentLiveChannelsBinding
import app.player.HomeFragmentDirections
import app.player2.HomeViewModel
import app.ui.adapters.CountryAdapter
import app.ui.adapters.NewsChannelAdapter
import com.google.gson.Gson
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.tapdaq.sdk.listeners.TMAdListener
import com.welbelix.wwnews.R
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.utills.FavouritePref
import kotlin.jvm.internal.Ref

/**
 * The live channels page of the home screen: country strip, favourites row and channel grid.
 */
class LiveChannelsFragment : Fragment(), AdFinishListener, AdCallback {

    /**
     * Built exactly as in HomeFragment, so both see the same HomeViewModel when the providers
     * return the same store.
     */
    private val viewModel by lazy {
        ViewModelProvider(ActivityViewModelStoreProvider(this)(), ActivityViewModelFactoryProvider(this)())
            .get(HomeViewModel::class.java)
    }
    var binding: FragmentLiveChannelsBinding? = null
    lateinit var layoutManager: GridLayoutManager
    lateinit var newsChannel: NewsChannel
    var adsSection: InterstitialAdManager? = null
    var nativeAd: TDMediatedNativeAd? = null
    var tmAdListener: TMAdListener? = null
    /**
     * Set in onCreateView and read in onSuccess, so onSuccess relies on the view having been
     * created.
     */
    private lateinit var countryAdapter: CountryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveChannelsBinding.inflate(inflater, container, false)
        this.binding = binding
        // The binding adapters expect these adapters to be set before the first data arrives.
        countryAdapter = CountryAdapter(CountryAdapter.CountryClickListener { country ->
            viewModel.getChannels(country.id, country.name)
        }, requireContext())
        // Country strip and favourites row scroll sideways; the channel grid below has three
        // columns.
        binding.recylerCountry.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recylerCountry.adapter = countryAdapter
        binding.recyclerViewFavChannel.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Taps in the favourites row open or toggle channels through this fragment's own methods.
        binding.recyclerViewFavChannel.adapter = NewsChannelAdapter(
            NewsChannelAdapter.ChannelClickListener { channel -> openChannel(channel) },
            NewsChannelAdapter.FavoriteClickListener { channel -> addorRemoveFavChannel(channel) })
        layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewChannelFragment.layoutManager = layoutManager
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        // Registered only after the binding and countryAdapter exist, since onSuccess uses
        // countryAdapter.
        viewModel.apiResponseListener = this
        setUpInterstitial()
        viewModel.channelList.observe(viewLifecycleOwner, LiveChannelListObserver<Any>(this))
        // Every value on viewAllClick navigates from home to the all-channels screen.
        viewModel.viewAllClick.observe(viewLifecycleOwner, Observer {
            NavHostFragment.findNavController(this)
                .navigate(HomeFragmentDirections.actionHomeFragmentToAllLiveChannelFragment())
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check drops only this fragment's registration, leaving one set later by
        // another fragment in place.
        if (viewModel.apiResponseListener === this) viewModel.apiResponseListener = null
        binding = null
    }

    /**
     * The ad settings come with the channel list, so this runs again once a load succeeds.
     */
    private fun setUpInterstitial() {
        // The null check keeps repeated loads from building more managers: three successful loads
        // still make one.
        if (adsSection == null && INTERSTITIAL_IMPLE.isNotEmpty() && !INTERSTITIAL_IMPLE.equals("off", true)) {
            adsSection = InterstitialAdManager(this)
            adsSection!!.loadAds(context, requireActivity())
        }
    }

    fun initTapDaq() {
        if (!Tapdaq.getInstance().IsInitialised()) {
            Tapdaq.getInstance().initialize(requireActivity(), "YOUR_TAPDAQ_APP_ID", "YOUR_TAPDAQ_CLIENT_KEY", LiveTapdaqInitListener())
        }
    }

    /**
     * A tap on a favourite: the same choice as a tap in the channel grid.
     */
    private fun openChannel(channel: NewsChannel) {
        newsChannel = channel
        // Missing either link sends the tap through the ad if a manager exists, else opens
        // directly when online; with both links the dialog shows, but only when online. Offline
        // with no manager, nothing opens.
        if (channel.youtube_url.isNullOrEmpty() || channel.streaming_url.isNullOrEmpty()) {
            if (adsSection != null) {
                // The channel opens later, from addFinished, using newsChannel set above.
                adsSection!!.showInterstitialAd(requireContext(), "BeforeVideo", requireActivity())
            } else if (NetworkUtil.isInternetOn()) {
                intentLink(channel)
            }
        } else if (NetworkUtil.isInternetOn()) {
            showSourcesPlayDialog(channel)
        }
    }

    fun intentLink(channel: NewsChannel) {
        startActivity(requireContext().channelIntent(channel))
    }

    /**
     * Lets the user pick the stream or the YouTube link of a channel that has both.
     */
    fun showSourcesPlayDialog(channel: NewsChannel) {
        val playSourceDialog = Ref.ObjectRef<Dialog>()
        playSourceDialog.element = Dialog(requireContext())
        val dialog = playSourceDialog.element
        dialog.setContentView(R.layout.dialog_play_sources)
        dialog.findViewById<View>(R.id.btn_play_stream)!!.setOnClickListener {
            dialog.dismiss()
            startActivity(requireContext().streamIntent(channel))
        }
        dialog.findViewById<View>(R.id.btn_play_youtube)!!.setOnClickListener {
            dialog.dismiss()
            startActivity(requireContext().youtubeIntent(channel))
        }
        dialog.findViewById<View>(R.id.img_close)!!.setOnClickListener(LiveDismissDialogClickListener(playSourceDialog))
        dialog.setOnKeyListener(LiveDismissDialogKeyListener(playSourceDialog))
        dialog.show()
    }

    /**
     * Adds the channel to the stored favourites, or removes it when it is there already.
     */
    fun addorRemoveFavChannel(channel: NewsChannel) {
        val gson = Gson()
        val list = FavouritePref.listOfChannels
            ?.let { gson.fromJson<List<NewsChannel?>>(it, LiveChannelListTypeToken().type) }
            ?.toMutableList() ?: ArrayList()
        // The parsed list may hold null entries; with id?. they never match, so they stay on
        // removal and do not block an add.
        val isFav = list.none { it?.id == channel.id }
        if (isFav) list.add(channel) else list.removeAll { it?.id == channel.id }
        FavouritePref.listOfChannels = gson.toJson(list)
        viewModel.getFavChannels()
        viewModel.channelsClick(channel, isFav)
    }

    override fun addFinished() {
        intentLink(newsChannel)
    }

    override fun onStarted() {}

    /**
     * Runs after each load that the view model reports as successful to its apiResponseListener.
     */
    override fun onSuccess() {
        setUpInterstitial()
        // A load of all countries clears the highlighted country.
        if (viewModel.checkRefreshCountry.value == true) countryAdapter.setRefresh(-1)
    }

    override fun onFailure(message: String) {}
}
