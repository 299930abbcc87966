/*
 * Works like the error dialog without an icon. getInstance packs the title, message and style id
 * into the fragment arguments, and onCreateDialog turns the inherited fields into an AlertDialog
 * with one positive button.
 */
package a.evtuh.corelin.ui.dialog

import a.evtuh.corelin.R
import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog

open class InfoDialog : BaseDialogCore() {

    companion object {
        val TAG = "InfoDialog"

        fun getInstance(title: String = "", message: String = "", styleId: Int = R.style.AppCompatDialogStyle): InfoDialog {
            val dialog = InfoDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(MESSAGE, message)
            bundle.putInt(STYLE_ID, styleId)
            dialog.arguments = bundle
            return dialog

        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(mActivity, mStyleId)

        builder.setTitle(mTitle)
        builder.setMessage(mMessage)
        // With a no-op handler, pressing the single button just dismisses the dialog.
        builder.setPositiveButton(mPositiveText) { dialogInterface, i -> }

        return builder.create()
    }

}
