/*
 * Shows a prompt inflated from layout_first_order inside an AlertDialog whose style follows the
 * dark-theme preference. Its main button opens the sign-up activity with a starting screen chosen
 * by sign-in state and then closes the dialog. The close button only dismisses it.
 */
package ru.norlavo.aponec.ui.dialog

import a.evtuh.corelin.ui.dialog.BaseCustomDialogCore

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.databinding.LayoutFirstOrderBinding
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router

class FirstOpenDialog: BaseCustomDialogCore() {

    private var binding: LayoutFirstOrderBinding ?= null

    companion object {
        const val TAG = "FirstOpenDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = mInflater.inflate(R.layout.layout_first_order, null)
        initUi(view)

        // Uses the bordered dark style when the dark theme preference is on, and the default
        // dialog style otherwise.
        val dialogBuilder = AlertDialog.Builder(mActivity, if (Registry.registry().providePreference().isThemeDark()) R.style.AppCompatAlertDialogStyleDark_WithBorder else R.style.AppCompatDialogStyle)
        dialogBuilder.setView(view)
        return dialogBuilder.create()
    }

    override fun initUi(view: View) {
        binding = DataBindingUtil.bind(view)
        binding?.let {
            it.setOnButtonClickListener(View.OnClickListener {
                // Both branches open the sign-up activity with the main activity as target. Only
                // the first fragment differs: categories for a signed-in user, the sign-up screen
                // otherwise.
                if (Registry.registry().providePreference().isSigned()) Router(context).openSignUpActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_CATEGORIES_CODE)
                else Router(context).openSignUpActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_SIGN_UP_CODE)
                dismiss()
            })
            it.setOnCloseClickListener(View.OnClickListener { dismiss() })
        }
    }
}
