/*
 * Receives the positive-button click together with the dialog and the button id.
 */
package a.evtuh.corelin.ui.callbacks

import android.content.DialogInterface

interface OnDialogPositiveClickListener {
    fun onPositiveClick(dialogInterface: DialogInterface, which: Int)
}
