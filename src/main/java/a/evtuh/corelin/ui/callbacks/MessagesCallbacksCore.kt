/*
 * Declares the messaging actions a host screen provides: logging, toasts, snackbars, info, error
 * and confirm dialogs, and date and time pickers, with hide calls for the three dialogs.
 */
package a.evtuh.corelin.ui.callbacks

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.support.annotation.DrawableRes
import android.support.annotation.StyleRes
import java.util.Date

interface MessagesCallbacksCore {

    /**
     * Because tag comes first and has a default, a call that leaves it out must pass text by name.
     */
    fun log(tag: String? = null, text: String)

    fun showInfoDialog(title: String, message: String, styleId: Int)

    fun showErrorDialog(
        title: String, message: String, @StyleRes styleId: Int,
        @DrawableRes errorIconId: Int
    )

    fun hideErrorDialog()

    fun hideInfoDialog()

    fun showToast(text: String, length: Int)

    fun showSnack(text: String, length: Int)

    fun showConfirmDialog(
        title: String, message: String, positiveText: String,
        negativeText: String, styleId: Int,
        listener: OnDialogConfirmClickCallbacks?
    )

    fun hideConfirmDialog()

    fun showDatePickerDialog(date: Date, listener: DatePickerDialog.OnDateSetListener)

    fun showTimePickerDialog(date: Date, listener: TimePickerDialog.OnTimeSetListener)
}
