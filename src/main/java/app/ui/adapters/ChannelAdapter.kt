/*
 * RecyclerView adapter that renders NewsChannel items as channel rows, native-ad slots or
 * next-page rows, chosen by each item's type_view. Channel rows bind through data binding. They
 * forward row taps and favorite taps to ChannelClickHandler and FavClickHandler, which wrap
 * lambdas supplied by the caller. One nativeAd is shared by every ad row and can be replaced
 * through notifyChange, which rebinds the whole list.
 */
package app.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChannelThreeItemBinding
import app.databinding.NextPageItemBinding
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd
import com.welbelix.wwnews.R
import com.welbelix.wwnews.network.NewsChannel
import com.welbelix.wwnews.utills.NativeAdLayout

class ChannelAdapter(
    val onClickListener: ChannelClickHandler,
    val onFavClickListener: FavClickHandler,
    val activity: Activity,
    val channeList: List<NewsChannel>,
    val size: Int,
    var nativeAd: TDMediatedNativeAd?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // With size 0 at most 24 channels are shown
    override fun getItemCount(): Int {
        // With 30 items and size 0 the count is 24, and with 10 items it is 10. A nonzero size,
        // whatever its value, shows all 30.
        if (size == 0) {
            return if (channeList.size < 24){
                channeList.size
            }else{
                24
            }
        }else{
            return channeList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // type_view must be non-null for every counted item, or !! throws; the same value picks
        // the holder in onCreateViewHolder.
        return channeList[position].type_view!!
    }

    fun notifyChange(ad: TDMediatedNativeAd) {
        // Every ad row shares this one ad, so the whole list is rebound instead of only the ad
        // positions.
        this.nativeAd = ad
        notifyDataSetChanged()
    }

    // View types: 1 = channel, 2 = native ad, 9 = next page
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            1 -> {
                (viewHolder as ChannelViewHolder).bind(
                    channeList[position],
                    onFavClickListener
                )


                // Captured at bind time, so a tap reports the channel this row currently shows.
                val team = channeList[position]

                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onClickListener.onClick(team)
                    }

                })

            }
            2 -> {
                (viewHolder as AdViewHolder).populateAd(nativeAd)

            }

            9 -> {
                (viewHolder as NextPageViewHolder).bind()

                // setOnClickListener also makes the row clickable, so taps on it are consumed and
                // ignored.
                viewHolder.itemView.setOnClickListener(NoOpClickListener)
            }
        }
    }

    /**
     * Types 1 and 9 return their holders directly, and only type 2 flows through ret. Any other
     * type leaves ret null, so the final !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val ret: AdViewHolder? = when (viewType) {
            1 -> {
                val binding = ChannelThreeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return ChannelViewHolder(binding)
            }

            2 -> {
                val ad: View = inflater.inflate(R.layout.item_facebook_ads, parent, false)
                AdViewHolder(ad, nativeAd)
            }
            9 -> {
                val binding = NextPageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return NextPageViewHolder(binding)
            }
            else -> null
        }
        return ret!!
    }

    class ChannelClickHandler(val clickListener: (team: NewsChannel) -> Unit) {
        fun onClick(team: NewsChannel) {
            clickListener(team)
        }
    }

    /**
     * onfavClick passes back the Boolean returned by the lambda; the row's click listener discards
     * it.
     */
    class FavClickHandler(val favclickListener: (team: NewsChannel) -> Boolean) {

        fun onfavClick(team: NewsChannel): Boolean {

            return favclickListener(team)
        }
    }






    class ChannelViewHolder(var binding: ChannelThreeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            model: NewsChannel,
            onFavClickListener: FavClickHandler
        ) {
            binding.model = model

            // Applies the model now instead of on the next frame, so a recycled row does not
            // briefly show the previous channel.
            binding.executePendingBindings()
            // Selected state only mirrors isFav at bind time; nothing here changes it on tap, so a
            // toggle appears only after the row is rebound.
            binding.favChannel.isSelected = model.isFav
            // A new listener is created on each bind and holds the current model, so a recycled
            // row reports its new channel.
            binding.favChannel.setOnClickListener(FavoriteClickListener(onFavClickListener, model))


        }

        private class FavoriteClickListener(
            private val onFavClickListener: FavClickHandler,
            private val model: NewsChannel
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                onFavClickListener.onfavClick(model)
            }
        }
    }


    internal class NextPageViewHolder(var binding: NextPageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.executePendingBindings()

        }
    }


    internal object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }


    class AdViewHolder(val view: View, ad: TDMediatedNativeAd?) : RecyclerView.ViewHolder(view) {

        fun populateAd(ad: TDMediatedNativeAd?) {

            // item_facebook_ads must contain a view with id native_ad that is a NativeAdLayout;
            // otherwise the lookup returns null or the wrong type, and the cast throws.
            val nativeAdLayout = view.findViewById<View>(R.id.native_ad) as NativeAdLayout
            if (ad != null) {
                nativeAdLayout.populate(ad)
                nativeAdLayout.setVisibility(View.VISIBLE)
            } else {
                // GONE rather than INVISIBLE, so a missing ad takes up no space in the list.
                nativeAdLayout.setVisibility(View.GONE)
            }
        }

    }

}
