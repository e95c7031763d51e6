/*
 * Shows countries in a RecyclerView and highlights one selected row. The selected position is kept
 * in the companion's row_index, which is shared by every CountryAdapter instance. A row click or
 * setRefresh updates row_index and rebinds all rows. bind then picks the selected or unselected
 * style by comparing its position with row_index. Row clicks are also forwarded to the
 * CountryClickListener.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CountryItemBinding
import com.welbelix.wwnews.R
import com.welbelix.wwnews.network.Countries

class CountryAdapter(
    private val onClickListener: CountryClickListener,
    private val context: Context,
) :
    ListAdapter<Countries, CountryAdapter.CountryViewHolder>(
        DiffCallback
    ) {
    companion object DiffCallback : DiffUtil.ItemCallback<Countries>() {

        /**
         * Both checks compare only name. A country whose other fields change while its name stays
         * the same is not rebound by submitList.
         */
        override fun areItemsTheSame(oldItem: Countries, newItem: Countries): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Countries, newItem: Countries): Boolean {
            return oldItem.name == newItem.name
        }

        // Position of the selected country, -1 while none is selected
         var row_index = -1

    }
    /**
     * Selects a row by position from outside the adapter, or clears the highlight with -1. It then
     * rebinds every row so the old highlight disappears.
     */
    public fun setRefresh(n: Int) {
        try {
            row_index = n
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val team = getItem(position)
        holder.bind(team,position,context)

        // Every row is rebound so the previously selected row returns to the unselected style, and
        // only then is the listener told.
        holder.itemView.setOnClickListener {
            row_index = position
            notifyDataSetChanged()
            onClickListener.onClick(team)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class CountryViewHolder(var binding: CountryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: Countries,pos:Int,con:Context) {
            binding.model = model
            binding.executePendingBindings()
            // Both branches set the background and the text color, because a recycled holder would
            // otherwise keep the previous row's style.
            if (row_index==pos){
                binding.llMain.setBackgroundDrawable(con.resources.getDrawable(R.drawable.selected_country_bg))
                binding.textCountry.setTextColor(con.resources.getColor(R.color.white))
            }else{
                binding.llMain.setBackgroundDrawable(
                    con.resources.getDrawable(R.drawable.unselected_country_bg))
                binding.textCountry.setTextColor(con.resources.getColor(R.color.black))
            }
        }

    }

    class CountryClickListener(val clickListener: (team: Countries) -> Unit) {
        fun onClick(team: Countries) = clickListener(team)
    }
}
