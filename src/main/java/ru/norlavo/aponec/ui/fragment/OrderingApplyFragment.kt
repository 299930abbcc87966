/*
 * Clears the cart in the local database, calls Tasks.getBonusesAndSave, and displays the phone
 * number and text stored in preferences for order acceptance. Tapping the phone asks for
 * confirmation before handing a callable form of the number to the dialer. A separate link opens
 * the delivery info screen.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import a.evtuh.corelin.utils.EventsUtils
import a.evtuh.corelin.utils.ValidationUtils

import android.content.DialogInterface
import android.support.v7.widget.Toolbar
import android.view.View

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentOrderApplyBinding
import ru.norlavo.aponec.mappers.PhoneMapper
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router

class OrderingApplyFragment : BaseFragment<FragmentOrderApplyBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_order_apply
    }

    override fun afterCreate() {
        Tasks.getBonusesAndSave()
        // The cart is emptied as soon as this screen is set up, before any view setup.
        registry().provideDb().clearCart()

        setTitle(R.string.title_ordering_apply)
        showHomeButton(true, View.OnClickListener { router.openMainActivity(Router.FRAGMENT_ACTIVITY) })
        setOnMenuItemClickListener(R.menu.empty, Toolbar.OnMenuItemClickListener { item -> false })

        binding.apply {
            phone = registry().providePreference().orderAcceptPhone
            text = registry().providePreference().orderAcceptText
            // number is derived from the displayed phone by PhoneMapper.callablePhone; the dialog
            // shows number and the dialer receives it, not phone.
            var number = PhoneMapper.callablePhone(phone)
            // When number fails ValidationUtils.isTextValid, phoneClickListener is left unset.
            if (ValidationUtils.isTextValid(number)) {
                phoneClickListener = View.OnClickListener {
                    // The dialog's style follows the dark-theme preference; declining takes no
                    // action here.
                    showConfirmDialog(message = getString(R.string.call_confirm, number), positiveText = getString(R.string.next), listener = object : OnDialogConfirmClickCallbacks{
                        override fun onNegativeClick(dialog: DialogInterface, which: Int) {
                        }

                        override fun onPositiveClick(dialog: DialogInterface, which: Int) {
                            EventsUtils.openCaller(context!!, number)
                        }
                    }, styleId = if (registry().providePreference().isThemeDark()) R.style.AppCompatAlertDialogStyleDark else R.style.AppCompatDialogStyle)
                }
            }
            aboutDeliveryClickListener = View.OnClickListener {
                router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_ABOUT_DELIVERY)
            }
        }

    }

}
