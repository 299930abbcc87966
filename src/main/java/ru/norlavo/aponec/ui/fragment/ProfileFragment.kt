/*
 * Shows the user's name, phone, discount field and push subscription switch, filled from stored
 * preferences, and offers logout behind a confirm dialog. Between onStart and onStop it listens
 * for preference changes and refills the fields on each one; it also requests the profile from the
 * network on start. On stop it applies the switch to the push subscription. It sends name and
 * discount to the server only when a token exists and either value differs from the stored one.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import android.content.DialogInterface
import android.content.SharedPreferences
import android.support.v7.widget.Toolbar
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextUtils
import com.onesignal.OneSignal
import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.databinding.FragmentProfileBinding
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.router.Router

class ProfileFragment : BaseFragment<FragmentProfileBinding>(),
        SharedPreferences.OnSharedPreferenceChangeListener {

    override fun getLayoutId() = R.layout.fragment_profile

    override fun afterCreate() {
        setTitle(R.string.profile_title)
        // обработчики нажатия
        this.setOnMenuItemClickListener(R.menu.logout, Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.m_action_logout -> {
                    showConfirmDialog("", getString(R.string.exit_dialog_text), getString(R.string.dialog_action_ok_core), getString(R.string.dialog_action_cancel_core), if (registry().providePreference().isThemeDark()) R.style.AppCompatAlertDialogStyleDark else R.style.AppCompatDialogStyle, object : OnDialogConfirmClickCallbacks {
                        override fun onPositiveClick(dialogInterface: DialogInterface, which: Int) {
                            logout()
                        }

                        override fun onNegativeClick(dialogInterface: DialogInterface, which: Int) {

                        }
                    })
                    // true marks the logout item as handled; any other item falls through to
                    // false.
                    return@OnMenuItemClickListener true
                }
            }
            return@OnMenuItemClickListener false
        })
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Any changed key refills every field, replacing text the user has typed but not yet
        // saved.
        initUi()
    }

    /**
     * Kept as a single instance so that onStop removes the same watcher that onStart added.
     */
    private val phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher()

    override fun onStart() {
        super.onStart()
        // Registered before the network request, so preference writes made after it refill the
        // fields; onStop unregisters it.
        Registry.registry().providePreference().mPreferences.registerOnSharedPreferenceChangeListener(this)
        binding.etPhone.addTextChangedListener(phoneNumberFormattingTextWatcher)
        initUi()
        Tasks.getProfileAndSave()
    }

    override fun onStop() {
        super.onStop()
        Registry.registry().providePreference().mPreferences.unregisterOnSharedPreferenceChangeListener(this)
        binding.etPhone.removeTextChangedListener(phoneNumberFormattingTextWatcher)
        saveData()
    }

    private fun initUi() {
        with(binding) {
            etName.setText(Registry.registry().providePreference().userName)
            etPhone.setText(Registry.registry().providePreference().userPhone)
            etDiscont.setText(Registry.registry().providePreference().userDisconte)
            scIsPushEnabled.isChecked = OneSignal.getPermissionSubscriptionState().subscriptionStatus.subscribed
        }
    }

    private fun saveData() {
        // Applied on every stop, whether or not the switch was touched.
        OneSignal.setSubscription(binding.scIsPushEnabled.isChecked)
        if (!TextUtils.isEmpty(registry().providePreference().userToken)) {
            // The comparison ignores case, so editing "anna" to "Anna" sends nothing. The phone
            // field is neither compared nor sent.
            if(!registry().providePreference().userName.equals(binding.etName.text.toString(), true) || !registry().providePreference().userDisconte.equals(binding.etDiscont.text.toString(), true)) {
                Tasks.updateProfile(binding.etName.text.toString(), binding.etDiscont.text.toString())
            }
        }
    }

    fun logout() {
        registry().providePreference().logOut()
        router.openMainActivity(Router.MAIN_ACTIVITY)
    }

}
