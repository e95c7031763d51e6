/*
 * A dialog key listener that dismisses the dialog held in a Ref when Back is pressed.
 */
package com.welbelix.wwnews.ui.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import kotlin.jvm.internal.Ref

class DismissDialogKeyListener(private val playSourceDialog: Ref.ObjectRef<Dialog>) :
    DialogInterface.OnKeyListener {
    /**
     * The event action is not checked, so Back dismisses on both press and release.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                playSourceDialog.element.dismiss()
            }
        }
        // Every key is reported as handled, so the dialog's own default key handling never runs.
        return true
    }

}
