/*
 * Shows the screen where the user enters the SMS code sent to a phone number, with a countdown
 * before another code can be requested. The phone and the return id come from the arguments set by
 * newInstance. The countdown is always computed from the stored lastSmsCodeSent time, which
 * SignUpFragment also writes. While started, the fragment listens on RxBus for error, incoming SMS
 * code and login result events. A code typed and confirmed with the Next menu item, or a non-empty
 * code received, is sent for checking, and a successful LoginResponse leaves the screen.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import a.evtuh.corelin.utils.ValidationUtils

import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.TextUtils
import android.view.View

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentReceiveCodeBinding
import ru.norlavo.aponec.entity.SmsCode
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.network.response.ErrorResponse
import ru.norlavo.aponec.network.response.LoginResponse
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.utils.RxBus

class ReceiveCodeFragment : BaseFragment<FragmentReceiveCodeBinding>() {
    override fun getLayoutId() = R.layout.fragment_receive_code

    /**
     * Ticks once a second while a resend countdown is running; it is created by initTimerIfNeeded
     * and disposed in onStop or when the countdown reaches zero.
     */
    private var disposableTimer: Disposable? = null
    private var phone: String = ""
    private var retFragmentId = 0

    companion object {
        const val PHONE = "extra_phone"
        const val RET_FRAGMENT_ID = "extra_ret_fragment_id"

        @JvmStatic
        fun newInstance(phone: String, returningFragmentId: Int) = ReceiveCodeFragment().apply {
            arguments = Bundle().apply {
                putString(PHONE, phone)
                putInt(RET_FRAGMENT_ID, returningFragmentId)
            }
        }
    }

    override fun afterCreate() {
        setTitle(R.string.receive_code_title)

        setOnMenuItemClickListener(R.menu.sms_code) {
            when (it.itemId) {
                R.id.m_action_next -> {
                    // The Next item is reported as handled whether or not the code passes
                    // validation, so an empty field only shows a snackbar.
                    if (ValidationUtils.isTextValid(binding.etCode.text)) {
                        handleActionDone()
                    } else showSnack(getString(R.string.error_enter_code_from_sms))
                    true
                }
                else -> false
            }
        }

        // Read here from the bundle built by newInstance, before the first timer text update and
        // the phone binding use them.
        phone = arguments.getString(PHONE)
        retFragmentId = arguments.getInt(RET_FRAGMENT_ID)
        updateTimerTextView()
        binding.phoneNumber = phone
        binding.setResendClickListener(View.OnClickListener {
            showConfirmDialog("", getString(R.string.confirm_resend_sms, phone),
                    listener = object : OnDialogConfirmClickCallbacks {
                        override fun onPositiveClick(dialogInterface: DialogInterface, which: Int) {
                            // The send time is stored before initTimerIfNeeded, which compares
                            // against it. Otherwise a resend more than 60 seconds after the last
                            // code would start no countdown.
                            registry().providePreference().lastSmsCodeSent = Date().time
                            Tasks.registrationRequest(phone)
                            initTimerIfNeeded()
                        }

                        override fun onNegativeClick(dialogInterface: DialogInterface, which: Int) {
                            // Do nothing
                        }
                    })

        })
    }

    override fun onStart() {
        super.onStart()
        initTimerIfNeeded()

        addDisposable(RxBus.listen(ErrorResponse::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showSnack(it.getErrorMessage(), Snackbar.LENGTH_LONG)
                }, {
                    it.printStackTrace()
                }))

        addDisposable(RxBus.listen(SmsCode::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An event with an empty code is ignored. A non-empty one fills the field and
                    // submits it without the user pressing Next.
                    if (!TextUtils.isEmpty(it.code)) {
                        binding.etCode.setText(it.code)
                        handleActionDone()
                    }
                }, {
                    it.printStackTrace()
                }))

        addDisposable(RxBus.listen(LoginResponse::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        Tasks.getBonusesAndSave()

                        // The cart closes the hosting activity; any other id opens the main activity with it
                        when (retFragmentId) {
                            FragmentSwitcher.FRAGMENT_CART_CODE -> activity.finish()
                            else -> {
                                router.openMainActivity(Router.FRAGMENT_ACTIVITY, retFragmentId)
                            }
                        }
                    } else {
                        // A failed login is wrapped in an ErrorResponse only to reuse its message
                        // text.
                        showSnack(ErrorResponse(it).getErrorMessage(), Snackbar.LENGTH_LONG)
                    }
                }, {
                    it.printStackTrace()
                }))
    }

    override fun onStop() {
        super.onStop()
        // Only the timer is stopped here. onStart calls initTimerIfNeeded again, which resumes the
        // countdown if the 60-second window has not yet passed.
        disposableTimer?.dispose()
    }

    override fun onResume() {
        super.onResume()
        updateTimerTextView()
    }

    private fun handleActionDone() {
        Tasks.checkCodeAndSaveIfSuccess(phone, binding.etCode.text.toString())
    }

    fun initTimerIfNeeded() {
        // The timer starts only within 60 000 ms of the last send. Its first tick comes after one
        // second, so the value shown until then comes from the updateTimerTextView calls in
        // afterCreate and onResume.
        if (Date().time - registry().providePreference().lastSmsCodeSent < 60 * 1000) {
            disposableTimer = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        updateTimerTextView()
                    }, {
                        it.printStackTrace()
                    })
        }
    }

    private fun updateTimerTextView() {
        // Elapsed whole seconds, truncated by integer division. For example, 15 500 ms since the
        // send gives 15, so 45 is shown, and 59 999 ms gives 59, so 1 is shown.
        val time = (Date().time - registry().providePreference().lastSmsCodeSent) / 1000
        log(text = "time $time")
        if (time >= 60) {
            binding.setSecondsRemind(0)
            // Reaching 60 seconds ends the countdown, so the interval stops itself here.
            disposableTimer?.dispose()
        } else {
            binding.setSecondsRemind((60 - time).toInt())
        }
    }
}
