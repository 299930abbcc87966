/*
 * Builds a two-button AlertDialog from the fields the base class fills in onCreate and forwards
 * the clicks to an optional listener. getInstance creates the instances and packs the texts and
 * style into the arguments Bundle; empty button texts there become OK and Cancel.
 */
package a.evtuh.corelin.ui.dialog

import a.evtuh.corelin.R
import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog

open class ConfirmDialog : BaseDialogCore() {

    /**
     * Held only as a field and not in the arguments, so it has to be set on each instance; when it
     * is null, the buttons just close the dialog.
     */
    var onDialogConfirmClickCallbacks: OnDialogConfirmClickCallbacks? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(mActivity, mStyleId).apply {
            setTitle(mTitle)
            setMessage(mMessage)
            setPositiveButton(mPositiveText) { dialog, which ->
                onDialogConfirmClickCallbacks?.onPositiveClick(dialog, which)
            }
            setNegativeButton(mNegativeText) { dialog, which ->
                onDialogConfirmClickCallbacks?.onNegativeClick(dialog, which)
            }
        }.create()
    }

    companion object {

        val TAG = "ConfirmDialog"

        fun getInstance(
            title: String = "", message: String = "", positiveText: String = "",
            negativeText: String = "", styleId: Int = R.style.AppCompatDialogStyle
        ): ConfirmDialog {
            return ConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(POSITIVE_TEXT, positiveText)
                    putString(NEGATIVE_TEXT, negativeText)
                    putInt(STYLE_ID, styleId)
                }
            }
        }
    }
}
