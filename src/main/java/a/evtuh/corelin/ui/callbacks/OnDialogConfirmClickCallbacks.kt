/*
 * Extends the positive-click callback with a negative-button handler for confirm dialogs.
 */
package a.evtuh.corelin.ui.callbacks

import android.content.DialogInterface

interface OnDialogConfirmClickCallbacks : OnDialogPositiveClickListener {
    fun onNegativeClick(dialogInterface: DialogInterface, which: Int)
}
