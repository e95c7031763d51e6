package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.welbelix.wwnews.R

import es.dmoral.toasty.Toasty

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Calendar.formatDate(): String {
    // A new formatter is made per call because SimpleDateFormat keeps mutable state and is not
    // thread-safe; it uses the device's default zone and locale.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.format(time)
}

// Formats a Unix timestamp in seconds as "HH:mm"
fun String.formatTime(): String {
    // The receiver counts seconds, hence the multiplication by 1000. For example, "90" gives 90000
    // ms and prints "00:01" when the default zone is UTC. A string that is not a whole number
    // makes toLong throw NumberFormatException.
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    return sdf.format(
        Date(
            this.toLong() * 1000
        )
    )
}

/**
 * Null when the spinner has no adapter or nothing is selected.
 */
val Spinner.spinnerValue: Any?
    get() = this.selectedItem

fun Fragment.hideKeyboard() {
    // Does nothing if the fragment has no view or no activity.
    view?.let { activity?.hideKeyboard(it) }
}

@Throws(InterruptedException::class, IOException::class)
fun isConnected(): Boolean {
    // Blocks until one ping finishes. Exit status 0 means a reply came back, and any other status
    // means false.
    val p = Runtime.getRuntime().exec("/system/bin/ping -c 1 8.8.8.8")
    val returnVal = p.waitFor()
    // The process has already exited here; destroy releases what it still holds.
    p.destroy()
    return returnVal == 0

}

const val fbPlacement_ID_Banner = "YOUR_PLACEMENT_ID"
const val fbPlacement_ID_Banner_TEST =
    "IMG_16_9_LINK#YOUR_PLACEMENT_ID"


const val PRIVACY_POLICY = "https://example-publisher.example/privacy_policy"
var TEST_DEVICE = false
var SHOW_CHANNEL_FCM: String = "SHOW_CHANNEL_FCM"
var BANNER_IMPLE = ""
var NATIVE_IMPLE = ""
var INTERSTITIAL_IMPLE = ""
var INTERSTITIAL_LOCA = ""

fun Context.isNetworkAvailable(): Boolean {
    // getSystemService may return null; the is check turns null, like any other type, into false.
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE)
    if (connectivityManager is ConnectivityManager) {
        val networkInfo = connectivityManager.activeNetworkInfo
        // A missing active network counts as unavailable.
        return networkInfo?.isConnected ?: false
    }
    return false
}

fun Activity.restrictScreenShots() {
    // FLAG_SECURE blocks screenshots and hides the window content in the recents screen.
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}

fun Spinner.setSpinnerEntries(list: List<Any>?) {
    if (list != null) {
        // A null list leaves the current adapter in place. Each entry is shown by its toString().
        val adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_item,
            list
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        this.adapter = adapter
    }
}

fun Spinner.setSpinnerItemSelectedListener(listener: ItemSelectListener?) {
    // A null listener clears any existing one.
    if (listener == null) this.onItemSelectedListener = null
    else this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        // Example: setSpinnerValue picks index 2 and sets tag to 2. The callback for 2 is dropped
        // and the tag cleared, so a later user pick of 2 is forwarded.
        override fun onItemSelected(
            parent: AdapterView<*>?,
            selectedView: View?,
            position: Int,
            id: Long
        ) {
            // Skip the position set programmatically via setSpinnerValue and the first entry
            if (tag != position && parent != null && position != 0) listener.onItemSelected(
                parent.getItemAtPosition(position)
            )
            // Skipped once: a later pick of the same position is the user's.
            tag = null
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}
    }
}

fun Spinner.setSpinnerValue(value: Any?) {
    if (adapter != null) {
        // Throws ClassCastException if the adapter is not an ArrayAdapter.
        val adapter = this.adapter as ArrayAdapter<Any?>
        // Matches with equals; a value that is not in the list gives -1.
        val position = adapter.getPosition(value)
        this.setSelection(position, false)
        // Stores the selected position so the listener skips this programmatic selection.
        tag = position
    }
}

fun Context.showRightsMessageDialog() {
    // Needs an activity context, because showing a Dialog from the application context fails with
    // WindowManager.BadTokenException.
    val mDialog = Dialog(this)
    mDialog.setCancelable(true)
    mDialog.setContentView(R.layout.item_layout_copyright)
    val btnOK: AppCompatButton
    btnOK = mDialog.findViewById<View>(R.id.btnOk) as AppCompatButton
    mDialog.show()
    mDialog.window!!.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ) //Controlling width and height.
    // Because the dialog is cancelable, back and outside taps also trigger this listener.
    mDialog.setOnDismissListener(RightsDismissListener)
    btnOK.setOnClickListener { mDialog.dismiss() }
}

@Throws(ParseException::class)
fun String.toDate(timeZone: TimeZone = TimeZone.getTimeZone("Asia/Karachi")): Date {
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    format.timeZone = timeZone
    // Only hour and minute are parsed, so the Date falls on the epoch day. Text that does not
    // start with HH:mm throws ParseException. Passing the result to toLocalTime converts a clock
    // time from this zone into another.
    return format.parse(this)
}

// Formats the time of this date as "HH:mm" in the given time zone
fun Date.toLocalTime(timeZone: TimeZone = TimeZone.getDefault()): String {
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    format.timeZone = timeZone
    return format.format(this)
}

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

fun Context.toasty(msg: String, icon: Int, tintColor: Int) {
    // Toasty's sixth argument, true here, draws the icon. The seventh, false in both toasty and
    // toastySimple, leaves it untinted.
    Toasty.custom(this, msg, icon, tintColor, 400, true, false).show()
}

fun Context.toastySimple(msg: String, icon: Int, tintColor: Int) {
    // Differs from toasty only in that sixth argument, so no icon is drawn.
    Toasty.custom(this, msg, icon, tintColor, 400, false, false).show()
}

fun Context.hideKeyboard(view: View){
    val inputMethodManager =
        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The token ties the request to the view's window; a view not attached to a window has no
    // token, and nothing is hidden.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
