/*
 * Collects a phone number and keeps a "+7" prefix while the number is formatted as it is typed. A
 * valid number records the send time, requests a code and replaces the content with
 * ReceiveCodeFragment for that number. Both text watchers are attached in onStart and removed in
 * onStop.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.routers.BaseRouter.Companion.FRAGMENT_ID_FOR_RETURNING
import a.evtuh.corelin.utils.ValidationUtils

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View

import java.util.Date

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentSignUpBinding
import ru.norlavo.aponec.network.Tasks

class SignUpFragment : BaseFragment<FragmentSignUpBinding>() {
    override fun getLayoutId() = R.layout.fragment_sign_up

    private var retFragmentId: Int = 0
    private val phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher()

    override fun afterCreate() {
        // Not used here. It is passed through to ReceiveCodeFragment, which uses it to choose
        // where to go after a successful login.
        retFragmentId = params.getInt(FRAGMENT_ID_FOR_RETURNING)
        setTitle(R.string.sign_up_title)
        // Uses the empty menu and a listener that reports no click as handled.
        setOnMenuItemClickListener(R.menu.empty, { false })
        binding.description = registry().providePreference().registerText
        binding.etPhone.setText("+7")
        // Puts the cursor after the prefix so typing continues the number.
        Selection.setSelection(binding.etPhone.text, binding.etPhone.text.length)

        binding.setRegistrationClickListener(View.OnClickListener {
            if (isDataValid()) {
                handleRegistration()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        binding.etPhone.addTextChangedListener(phoneNumberFormattingTextWatcher)
        binding.etPhone.addTextChangedListener(onPrefixTextWatcher)
    }

    override fun onStop() {
        super.onStop()
        binding.etPhone.removeTextChangedListener(onPrefixTextWatcher)
        binding.etPhone.removeTextChangedListener(phoneNumberFormattingTextWatcher)
    }

    private fun isDataValid(): Boolean {
        if (!ValidationUtils.isPhoneValid(binding.etPhone.text)) {
            showSnack(getString(R.string.error_incorrect_phone))
            return false
        }

        return true
    }

    private fun handleRegistration() {
        // Stored before the request so that ReceiveCodeFragment starts its countdown at 60
        // seconds.
        registry().providePreference().lastSmsCodeSent = Date().time
        Tasks.registrationRequest(binding.etPhone.text.toString())
        changeContent(ReceiveCodeFragment.newInstance(
                binding.etPhone.text.toString(), retFragmentId), true)
    }

    private val onPrefixTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // If the user deletes the "7" and leaves "+", the text is reset to "+7" with the
            // cursor at the end. The setText call runs the watchers again, but the new text then
            // starts with "+7", so no further reset follows.
            if (!s.toString().startsWith("+7")) {
                binding.etPhone.setText("+7")
                Selection.setSelection(binding.etPhone.text, binding.etPhone.text.length)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            //ignore
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //ignore
        }
    }
}
