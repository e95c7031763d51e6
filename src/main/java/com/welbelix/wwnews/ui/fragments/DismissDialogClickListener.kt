/*
 * Dismisses a dialog on click, reading it through a Ref so the dialog can be assigned after the
 * listener is built.
 */
package com.welbelix.wwnews.ui.fragments

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class DismissDialogClickListener(private val playSourceDialog: Ref.ObjectRef<Dialog>) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The element is read at click time, so the Ref must hold the dialog by then.
        playSourceDialog.element.dismiss()
    }
}
