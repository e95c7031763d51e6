/*
 * Holds the state for a home screen that lists live news channels, the user's favourites and a
 * country filter. getChannels fetches the channels for a country id, copies the ad placement
 * settings into package-level variables in ads, and publishes the channels and countries. It then
 * calls getCountries, which builds the dropdown labels and, on an all-countries load, prunes the
 * stored favourites. Favourites are kept as a JSON list in FavouritePref, and arrangeChannelData
 * and arrangeData re-read it to set isFav on the shown lists. Every coroutine runs on a
 * Main-dispatched scope whose parent job is cancelled in onCleared.
 */
package app.player2

import ads.AdCallback
import ads.NetworkUtil
import ads.SingleEventLiveData
import ads.BANNER_IMPLE
import ads.INTERSTITIAL_IMPLE
import ads.INTERSTITIAL_LOCA
import ads.NATIVE_IMPLE
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiServiceHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welbelix.wwnews.network.Countries
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.utills.FavouritePref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {

    /**
     * Parent of every coroutine launched here, so cancelling it in onCleared stops pending
     * requests and favourite updates.
     */
    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    private val _channelList = MutableLiveData<List<NewsChannel>>()
    private val _countryList = MutableLiveData<List<Countries>>()

    private val _isLoading = ObservableBoolean()
    private val _isEmpty = ObservableBoolean()
    private val _isFavexist = ObservableBoolean()

    private val _errorText = MutableLiveData<String>()
    private val _filterVisibility = MutableLiveData<Boolean>()
    /**
     * True when the shown list is for "All Countries" (country id 0) and false for a single
     * country; getChannels sets it before the request completes.
     */
    val _checkRefreshCountry = MutableLiveData<Boolean>()
    /**
     * Carries the index, as a string, of the channel whose favourite flag channelsClick changed.
     */
    val adapterPos = SingleEventLiveData<String>()
    private val _bannerProv = MutableLiveData<String>()
    private val _channlesCountry = MutableLiveData<List<String>>()

    private val _favchannelList = MutableLiveData<List<NewsChannel>>()

    private val _dataSetChanged = SingleEventLiveData<Any>()
    private val _viewAllClick = SingleEventLiveData<Any>()

    var apiResponseListener: AdCallback? = null

    /**
     * _channelList has no value at construction, so the first all-countries fetch always starts
     * here, next to the favourites load.
     */
    init {
        _checkRefreshCountry.value = true
        _filterVisibility.value = false
        _isFavexist.set(false)
        _isEmpty.set(false)
        if (channelList.value.isNullOrEmpty()) {
            getChannels(0,"All Countries")
        }
        getFavChannels()
    }


    /**
     * The TypeToken keeps the element type NewsChannel, so Gson builds channel objects rather than
     * generic maps.
     */
    internal fun getFavs(): List<NewsChannel> {
        val type = object : TypeToken<List<NewsChannel>>() {
        }
            .type
        return Gson().fromJson<Any>(
            FavouritePref
                .listOfChannels, type
        ) as ArrayList<NewsChannel>
    }

    /**
     * Rebuilds the stored favourites from freshly fetched channels: each saved entry keeps every
     * fetched channel with the same id. Example: saved ids [3, 7] and fetched ids [7, 9, 3] give
     * [3, 7] in saved order, while a saved id no longer fetched is dropped. Nothing is rewritten
     * when no favourites are stored.
     */
    private fun updateFavsChannel(channels: List<NewsChannel>) {
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                val savedList: ArrayList<NewsChannel>?
                val gson = Gson()
                val jsonFavorites = FavouritePref
                    .listOfChannels
                val type = object : TypeToken<List<NewsChannel>>() {}
                    .type
                savedList = jsonFavorites?.let { gson.fromJson<ArrayList<NewsChannel>>(it, type) }
                if (savedList != null && savedList.size > 0) {
                    val res = ArrayList<NewsChannel>()
                    for (data in savedList) {
                        channels?.forEach {
                            if (data.id == it.id) {
                                res.add(it)
                            }

                        }
                    }
                    // The pruned list is written back as JSON before the re-flagging below,
                    // because both arrange methods read the pref rather than res.
                    val jsonFav: String = gson.toJson(res)
                    FavouritePref.listOfChannels = null
                    FavouritePref.listOfChannels = jsonFav
                    _favchannelList.value = res
                    // Running both keeps the favourites list and the main list showing the same
                    // isFav values.
                    arrangeData()
                    arrangeChannelData()
                }
            }
        }
    }

    /**
     * Clears isFav on every shown channel, then sets it where the id appears in the stored
     * favourites. Reassigning the same list notifies observers. When the pref was never written,
     * nothing changes.
     */
    fun arrangeChannelData() {
        val list = _channelList.value
        val gson = Gson()
        val jsonFavorites = FavouritePref.listOfChannels
        val type = object : TypeToken<List<NewsChannel>>() {}.type
        if (jsonFavorites != null) {
            val res =
                gson.fromJson<List<NewsChannel>>(jsonFavorites, type)
            list?.forEach {
                it.isFav = false
                res?.forEach { obj ->
                    if (it.id == obj.id) {
                        it.isFav = true
                    }
                }
            }
            _channelList.value = list
        }
    }

    /**
     * Unlike arrangeChannelData, this only sets flags to true and never clears them; isFavexist
     * follows whether the favourites list has entries.
     */
    fun arrangeData() {
        val list = _favchannelList.value
        val gson = Gson()
        val jsonFavorites = FavouritePref.listOfChannels
        val type = object : TypeToken<List<NewsChannel>>() {}.type
        if (jsonFavorites != null) {
            val res =
                gson.fromJson<List<NewsChannel>>(jsonFavorites, type)
            list?.forEach {
                res?.forEach { obj ->
                    if (it.id == obj.id) {
                        it.isFav = true
                    }
                }
            }
        }
        _favchannelList.value = list
        if (list?.size!! > 0) {
            _isFavexist.set(true)
        } else {
            _isFavexist.set(false)
        }
    }

    /**
     * pos stays 0 when no id matches, so row 0 is reported. This method does not itself write
     * FavouritePref.
     */
    fun channelsClick(newsChannel: NewsChannel, isFav: Boolean) {
        val list = _channelList.value
        var pos = 0
        list?.forEachIndexed { index, channel ->
            if (channel.id == newsChannel.id) {
                channel.isFav = isFav
                pos = index
            }
        }
        _channelList.value = list
        adapterPos.setValue(pos.toString())
    }

    /**
     * "All Countries" is matched exactly and maps to id 0, while other names match
     * case-insensitively. Each country with a matching name starts its own fetch.
     */
    fun countrySelected(name: Any) {
        if (name.toString().equals("All Countries")) {
            getChannels(0,"All Countries")
        } else _countryList.value?.forEach {
            if (it.name.equals(name.toString(), true)) {
                getChannels(it.id,it.name)
            }
        }
    }

    /**
     * init gives this a value, so the non-null assertion always has one to flip.
     */
    fun filterCheck() {
        _filterVisibility.value = !_filterVisibility.value!!
    }



    val bannerProv: LiveData<String>
        get() = _bannerProv

    /**
     * The request returns a deferred value, and await suspends on the Main dispatcher. On success,
     * the ad settings go into package-level variables in ads so other code can read them.
     */
    fun getChannels(countryId: Int, name: String) {
        if (countryId == 0) {
            _checkRefreshCountry.value = true
        } else {
            _checkRefreshCountry.value = false
        }
        _isLoading.set(true)
        // Offline, no request is made and the empty page shows the connection message.
        if (NetworkUtil.isInternetOn()) {
            coroutineScope.launch {
                val liveData =
                    ApiServiceHolder.retrofitService.getAllChannels(
                        countryId,
                        "Live"
                    )
                try {
                    apiResponseListener?.onStarted()
                    val response = liveData.await()
                    withContext(Dispatchers.Main) {
                        _bannerProv.value = response.responseModel.ads.Banner
                        BANNER_IMPLE = response.responseModel.ads.Banner
                        NATIVE_IMPLE = response.responseModel.ads.Native
                        INTERSTITIAL_IMPLE = response.responseModel.ads.Interstitial
                        INTERSTITIAL_LOCA = response.responseModel.ads.location
                        _channelList.value = response.responseModel.newsChannel
                        // Fires once per successful load, between the channel and the country
                        // updates.
                        _dataSetChanged.call()
                        _countryList.value = response.responseModel.countries
                        Log.d("getcount", "hey" + response);
                        // A list with channels hides the error page, an empty one shows it.
                        _isEmpty.set(false)
                        if (response.responseModel.newsChannel.isEmpty()) {
                            _isEmpty.set(true)
                        }
                        // The chosen name is passed so that it leads the dropdown labels.
                        getCountries(_countryList.value!!, response.responseModel.newsChannel, name)
                        apiResponseListener?.onSuccess()
                        _isLoading.set(false)
                    }
                } catch (error: Exception) {
                    // A cancelled job (the view model cleared) is no failure to report.
                    if (error is CancellationException) throw error
                    // The listener and the page each get their own message.
                    apiResponseListener?.onFailure("An error occurred. Try again later!")
                    _errorText.value = "Something went wrong"
                    _isEmpty.set(true)
                    _isLoading.set(false)
                }
            }
        } else {
            apiResponseListener?.onFailure("No Internet Found. Try Again Later")
            _errorText.value = "Kindly check your Internet"
            _isEmpty.set(true)
            _isLoading.set(false)
        }

    }


    val channelList: LiveData<List<NewsChannel>>
        get() = _channelList

    val channlesCountry: LiveData<List<String>>
        get() = _channlesCountry

    val checkRefreshCountry: LiveData<Boolean>
        get() = _checkRefreshCountry

    /**
     * get countries list
     */
    fun getCountries(countries: List<Countries>, newsChannel: List<NewsChannel>, name: String) {
        val cntri = ArrayList<String>()
        cntri.add(name)

        if (!name.equals("All Countries", true)) {
            cntri.add("All Countries")
        } else {
            updateFavsChannel(newsChannel)
        }
        val listData = ArrayList<Countries>()
        countries.forEach {
            it.name.equals(name, true)
            if (cntri.add(it.name!!)) listData.add(it)
        }
        val res = cntri.distinct()
        _channlesCountry.value = res
        arrangeChannelData()

    }

    val countryList: LiveData<List<Countries>>
        get() = _countryList

    val dataSetChanged: LiveData<Any?>
        get() = _dataSetChanged

    val errorText: LiveData<String>
        get() = _errorText

    /**
     * Any exception from reading the pref is caught here, so unreadable or missing favourites
     * leave the list and the isFavexist flag unchanged.
     */
    fun getFavChannels() {

        coroutineScope.launch {
            try {
                withContext(Dispatchers.Main) {
                    _favchannelList.value = getFavs()
                    arrangeData()
                }
            } catch (error: Exception) {

            }
        }

    }

    val favchannelList: LiveData<List<NewsChannel>>
        get() = _favchannelList

    val filterVisibility: LiveData<Boolean>
        get() = _filterVisibility

    val viewAllClick: LiveData<Any?>
        get() = _viewAllClick

    val isEmpty: ObservableBoolean
        get() = _isEmpty

    val isFavexist: ObservableBoolean
        get() = _isFavexist

    val isLoading: ObservableBoolean
        get() = _isLoading

    /**
     * Cancelling the parent job also cancels its running children, and getChannels rethrows that
     * cancellation instead of reporting it.
     */
    override fun onCleared() {
        super.onCleared()
        if (viewModelJob.isActive) viewModelJob.cancel()
    }

    /**
     * Resets the flags first so the empty page hides while the all-countries list reloads.
     */
    fun onRefreshFixtures() {
        _isLoading.set(true)
        _isEmpty.set(false)
        getChannels(0,"All Countries")
    }

    /**
     * A single-event call, so an observer that subscribes later does not receive a repeat.
     */
    fun viewAllClicked() {
        _viewAllClick.call()
    }
}
