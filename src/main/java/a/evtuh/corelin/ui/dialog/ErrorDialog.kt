/*
 * Builds an error alert dialog fragment. getInstance stores the title, message, style id and icon
 * id in the fragment arguments, and onCreateDialog builds an AlertDialog from the inherited fields
 * mActivity, mStyleId, mTitle, mMessage, mErrorIconId and mPositiveText.
 */
package a.evtuh.corelin.ui.dialog

import a.evtuh.corelin.R
import android.app.Dialog
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StyleRes
import android.support.v7.app.AlertDialog

open class ErrorDialog : BaseDialogCore() {

    companion object {
        val TAG = "ErrorDialog"

        /**
         * Creating instances here rather than through the constructor puts the values in the
         * arguments bundle, which the fragment framework keeps across recreation.
         */
        fun getInstance(title: String = "", message: String = "", @StyleRes styleId: Int = R.style.AppCompatDialogStyle,
                        @DrawableRes errorIconId: Int = R.drawable.ic_error_black_24dp): ErrorDialog {
            val dialog = ErrorDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(MESSAGE, message)
            bundle.putInt(STYLE_ID, styleId)
            bundle.putInt(ERROR_ICON_ID, errorIconId)
            dialog.arguments = bundle
            return dialog

        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(mActivity, mStyleId)

        builder.setTitle(mTitle)
        builder.setMessage(mMessage)
        builder.setIcon(mErrorIconId)
        // The empty handler adds no action, so the button only closes the dialog, as AlertDialog
        // buttons do by default.
        builder.setPositiveButton(mPositiveText) { dialogInterface, i -> }

        return builder.create()
    }

}
