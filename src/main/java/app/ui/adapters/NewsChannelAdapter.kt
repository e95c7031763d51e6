/*
 * Lists news channels in a RecyclerView, each row bound through data binding and carrying a
 * favorite toggle. Row clicks go to the ChannelClickListener and favorite clicks go to the
 * FavoriteClickListener; each receives the bound NewsChannel. The adapter never changes isFav
 * itself, so the new state appears only after new data is submitted or the row is rebound.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavRecycleItemBinding
import com.welbelix.wwnews.network.NewsChannel

class NewsChannelAdapter(
    private val onClickListener: ChannelClickListener,
    private val oNfavclicklistener: FavoriteClickListener,
) :
    ListAdapter<NewsChannel, NewsChannelAdapter.ChannelViewHolder>(DiffCallback) {
    companion object DiffCallback : DiffUtil.ItemCallback<NewsChannel>() {

        /**
         * Identity and contents both compare only name. A new list in which only isFav differs
         * produces no rebind through submitList.
         */
        override fun areItemsTheSame(oldItem: NewsChannel, newItem: NewsChannel): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: NewsChannel, newItem: NewsChannel): Boolean {
            return oldItem.name == newItem.name
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val team = getItem(position)
        // The favorite listener is passed into bind so it is attached to the favorite view,
        // separate from the whole-row click below.
        holder.bind(team, oNfavclicklistener)
        holder.itemView.setOnClickListener {
            onClickListener.onClick(team)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(FavRecycleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ChannelViewHolder(var binding: FavRecycleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: NewsChannel, oNfavclicklistener: FavoriteClickListener) {
            binding.model = model
            binding.executePendingBindings()
            // The selected state is set from isFav on every bind, because recycled views keep the
            // previous row's state.
            binding.favChannel.isSelected = model.isFav
            // The click listener captures this bind's model, so a recycled holder reports the
            // channel it currently shows.
            binding.favChannel.setOnClickListener {
                oNfavclicklistener.onFavClick(model)
            }
        }

    }

    class ChannelClickListener(val clickListener: (team: NewsChannel) -> Unit) {
        fun onClick(team: NewsChannel) = clickListener(team)
    }

    /**
     * Wraps the favorite-click lambda so it can be passed alongside the row-click listener.
     */
    class FavoriteClickListener(val favclickListener: (team: NewsChannel) -> Unit) {
        fun onFavClick(team: NewsChannel) = favclickListener(team)
    }
}
