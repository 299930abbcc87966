/*
 * Reads a dialog's title, message, button labels, style and error icon from the fragment arguments
 * in onCreate and keeps them in fields for subclasses. The Bundle keys are the companion
 * constants, so factories that fill the arguments must use the same keys. It also stops show from
 * adding a second dialog under the same tag, and it reuses one Toast.
 */
package a.evtuh.corelin.ui.dialog

import a.evtuh.corelin.R
import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatDialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Toast

abstract class BaseDialogCore : AppCompatDialogFragment() {

    companion object {

        const val TITLE = "title"

        const val MESSAGE = "message"

        const val STYLE_ID = "style_id"

        const val ERROR_ICON_ID = "error_icon_id"

        const val POSITIVE_TEXT = "positive_text"

        const val NEGATIVE_TEXT = "negative_text"

        const val NEUTRAL_TEXT = "neutral_text"
    }

    lateinit var mActivity: Activity

    lateinit var mInflater: LayoutInflater

    var mToast: Toast? = null

    var mTitle: String = ""

    var mMessage: String = ""

    var mPositiveText: String = ""

    var mNegativeText: String = ""

    var mNeutralText: String = ""

    var mStyleId = R.style.AppCompatDialogStyle

    var mErrorIconId = R.drawable.ic_error_black_24dp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity
        mInflater = mActivity.layoutInflater

        // Missing keys give empty strings or the default style and icon.
        arguments?.apply {
            mTitle = getString(TITLE, "")
            mMessage = getString(MESSAGE, "")

            mStyleId = getInt(STYLE_ID, R.style.AppCompatDialogStyle)
            mErrorIconId = getInt(ERROR_ICON_ID, R.drawable.ic_error_black_24dp)

            mPositiveText = getString(POSITIVE_TEXT, "")
            mNegativeText = getString(NEGATIVE_TEXT, "")
            mNeutralText = getString(NEUTRAL_TEXT, "")
        }

        // Empty button labels become the localized OK and Cancel strings; the neutral label gets
        // no such fallback.
        if (TextUtils.isEmpty(mPositiveText))
            mPositiveText = context.getString(R.string.dialog_action_ok_core)
        if (TextUtils.isEmpty(mNegativeText))
            mNegativeText = context.getString(R.string.dialog_action_cancel_core)
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            // Skips showing when the manager already holds a fragment with this tag, so repeated
            // calls do not stack copies; an IllegalStateException from super.show is printed
            // instead of thrown.
            if (manager?.findFragmentByTag(tag) == null) {
                super.show(manager, tag)
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    fun showToast(message: String) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    fun showToast(message: String, length: Int) {
        // Creates one Toast and then reuses it, so later calls replace its text and duration
        // instead of queuing new toasts.
        if (mToast == null) {
            mToast = Toast.makeText(context, message, length)
        }
        mToast?.setText(message)
        mToast?.duration = length
        mToast?.show()
    }
}
