/*
 * Data-binding adapters that push lists into RecyclerView adapters, load images with Glide, and
 * forward Spinner attributes to helper extensions. The list binders assume the RecyclerView
 * already has its matching adapter attached.
 */
package app.ui.adapters

import ads.ItemSelectListener
import ads.setSpinnerEntries
import ads.setSpinnerItemSelectedListener
import android.widget.ImageView
import android.widget.Spinner
import androidx.core.net.toUri
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welbelix.wwnews.R
import com.welbelix.wwnews.network.Countries
import com.welbelix.wwnews.network.NewsChannel

@BindingAdapter(value = ["countries"])
fun bindCountryRV(
    recyclerView: RecyclerView,
    model: List<Countries>?
) {
    // The cast fails if the RecyclerView has no CountryAdapter attached. A null list passed to
    // submitList empties the adapter.
    val adapter = recyclerView.adapter as CountryAdapter
    adapter.submitList(model)
}

@BindingAdapter(value = ["teams"])
fun bindTeamsRV(
    recyclerView: RecyclerView,
    model: List<NewsChannel>?
) {
    // NewsChannelAdapter must be set on the RecyclerView before this binding runs, or the cast
    // fails.
    val adapter = recyclerView.adapter as NewsChannelAdapter
    adapter.submitList(model)
}

@BindingAdapter("imgUrl")
fun bindImage(imgView: ImageView, imgUrl: String?) {
    // A null URL skips loading entirely and leaves the ImageView as it was.
    imgUrl?.let {
        // Images are always requested over https
        val imgUri = imgUrl.toUri().buildUpon().scheme("https").build()
        // The placeholder drawable is shown until Glide finishes loading the image.
        Glide.with(imgView.context)
            .load(imgUri)
            .placeholder(R.drawable.poster_placeholder)
            .into(imgView)
    }
}

@BindingAdapter("adapter")
fun Spinner.setEntries(list: List<Any>?) {
    setSpinnerEntries(list)
}

@BindingAdapter("setSpinnerItemSelectedListener")
fun Spinner.setItemSelectedListener(listener: ItemSelectListener?) {
    setSpinnerItemSelectedListener(listener)
}
