/*
 * Shows every channel in a three-column grid bound to a HomeViewModel that comes from the same
 * providers HomeFragment uses. onCreateView builds the binding and the grid. onViewCreated then
 * ties the binding to the view lifecycle, starts Tapdaq if it is not initialised, builds an
 * interstitial manager when the setting allows, and observes the channel list. From there,
 * intentLink, showSourcesPlayDialog and addorRemoveFavChannel lead either to a player or back to
 * the view model.
 */
package com.welbelix.wwnews.ui.fragments

import ads.AdFinishListener
import ads.INTERSTITIAL_IMPLE
import ads.InterstitialAdManager
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentFavouriteChannelBinding
import app.player2.HomeViewModel
import com.google.gson.Gson
import com.tapdaq.sdk.Tapdaq
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.welbelix.wwnews.R
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.utills.FavouritePref
import kotlin.jvm.internal.Ref

/**
 * Every channel, with a country filter; the filter card, spinner and reload are driven by the
 * binding.
 */
class AllLiveChannelFragment : Fragment(), AdFinishListener {

    /**
     * Lazy, so the providers are first asked in onViewCreated, when the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(ActivityViewModelStoreProvider(this)(), ActivityViewModelFactoryProvider(this)())
            .get(HomeViewModel::class.java)
    }
    /**
     * Cleared in onDestroyView; the !! reads in onViewCreated rely on onCreateView having run
     * first.
     */
    var binding: FragmentFavouriteChannelBinding? = null
    lateinit var layoutManager: GridLayoutManager
    lateinit var newsChannel: NewsChannel
    var adsSection: InterstitialAdManager? = null
    var nativeAd: TDMediatedNativeAd? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavouriteChannelBinding.inflate(inflater, container, false)
        this.binding = binding
        layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewChannelFragment.layoutManager = layoutManager
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the view's lifecycle owner, LiveData in the layout updates the views only while
        // this view exists.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        initTapDaq()
        // The manager is built only when the setting is non-empty and not "off" in any letter
        // case; otherwise adsSection stays null.
        if (INTERSTITIAL_IMPLE.isNotEmpty() && !INTERSTITIAL_IMPLE.equals("off", true)) {
            adsSection = InterstitialAdManager(this)
            adsSection!!.loadAds(context, requireActivity())
        }
        viewModel.channelList.observe(viewLifecycleOwner, ChannelListObserver<Any>(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun initTapDaq() {
        if (!Tapdaq.getInstance().IsInitialised()) {
            Tapdaq.getInstance().initialize(requireActivity(), "YOUR_TAPDAQ_APP_ID", "YOUR_TAPDAQ_CLIENT_KEY", TapdaqInitListener())
        }
    }

    fun intentLink(channel: NewsChannel) {
        startActivity(requireContext().channelIntent(channel))
    }

    /**
     * Lets the user pick the stream or the YouTube link of a channel that has both.
     */
    fun showSourcesPlayDialog(channel: NewsChannel) {
        // The dialog sits in a Ref holder so the close and key listeners get the very instance
        // built here.
        val playSourceDialog = Ref.ObjectRef<Dialog>()
        playSourceDialog.element = Dialog(requireContext())
        val dialog = playSourceDialog.element
        dialog.setContentView(R.layout.dialog_play_sources)
        // Each button dismisses first, then starts its activity; findViewById!! throws if the
        // layout lacks the button.
        dialog.findViewById<View>(R.id.btn_play_stream)!!.setOnClickListener {
            dialog.dismiss()
            startActivity(requireContext().streamIntent(channel))
        }
        dialog.findViewById<View>(R.id.btn_play_youtube)!!.setOnClickListener {
            dialog.dismiss()
            startActivity(requireContext().youtubeIntent(channel))
        }
        dialog.findViewById<View>(R.id.img_close)!!.setOnClickListener(DismissDialogClickListener(playSourceDialog))
        dialog.setOnKeyListener(DismissDialogKeyListener(playSourceDialog))
        dialog.show()
    }

    /**
     * Adds the channel to the stored favourites, or removes it when it is there already.
     */
    fun addorRemoveFavChannel(channel: NewsChannel) {
        val gson = Gson()
        // A null preference means no favourites yet and gives an empty list; a stored JSON list is
        // parsed and copied into a mutable list.
        val list = FavouritePref.listOfChannels
            ?.let { gson.fromJson<List<NewsChannel>>(it, ChannelListTypeToken().type) }
            ?.toMutableList() ?: ArrayList()
        // Matched by id only: with stored ids 1 and 3, a tap on 3 gives isFav false and removes
        // every entry with id 3, even one with older fields.
        val isFav = list.none { it.id == channel.id }
        if (isFav) list.add(channel) else list.removeAll { it.id == channel.id }
        FavouritePref.listOfChannels = gson.toJson(list)
        // The favourites are reloaded from the rewritten preference before the click is reported
        // with its new state.
        viewModel.getFavChannels()
        viewModel.channelsClick(channel, isFav)
    }

    /**
     * The ad manager's callback when its flow ends; opens the channel held in newsChannel.
     */
    override fun addFinished() {
        intentLink(newsChannel)
    }
}
