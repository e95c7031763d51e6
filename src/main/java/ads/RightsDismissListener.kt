/*
 * Sets FavouritePref.rightsDialogShow to true whenever a dialog using this singleton listener is
 * dismissed.
 */
package ads

import android.content.DialogInterface

import com.welbelix.wwnews.utills.FavouritePref

object RightsDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        FavouritePref.rightsDialogShow = true
    }
}
