/*
 * Collects contact details, a delivery and payment choice and a pre-order time, then posts them as
 * an order. onCreate reads the bonus count from params, and afterCreate sets up the toolbar and
 * calls initData. initData pre-fills the fields from stored preferences and wires two click
 * handlers. The apply handler validates the fields, saves them back to preferences, builds the
 * request with RequestMapper and posts it through Tasks. The date handler chains a date picker
 * into a time picker, and both write into the shared calendar.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.mappers.DateMapper
import a.evtuh.corelin.utils.ValidationUtils
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Selection
import android.text.TextUtils
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentOrderingBinding
import ru.norlavo.aponec.mappers.RequestMapper
import ru.norlavo.aponec.network.Tasks
import java.util.Calendar
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router

class OrderingFragment : BaseFragment<FragmentOrderingBinding>() {

    companion object {
        const val BONUSES_FOR_SPENDING = "bonuses_for_spending"
    }

    /**
     * Stays 0 when the argument is absent, and is passed unchanged into the order request.
     */
    var bonusesForSpending: Int = 0
    /**
     * A single instance is kept so the exact watcher added in onStart can be removed in onStop,
     * which stops repeated starts from stacking watchers on the phone field.
     */
    private val phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher()

    /**
     * Holds the creation time until the user finishes both pickers, so the pre-order field shows
     * the current time at first.
     */
    var calendar: Calendar = Calendar.getInstance()

    override fun getLayoutId() = R.layout.fragment_ordering

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bonusesForSpending = params.getInt(BONUSES_FOR_SPENDING, 0)
    }

    override fun afterCreate() {
        setTitle(R.string.title_ordering)

        // The listener returns false, so menu clicks are never reported as handled.
        setOnMenuItemClickListener(R.menu.empty, Toolbar.OnMenuItemClickListener { false })

        initData()
    }

    override fun onStart() {
        super.onStart()
        binding.etPhone.addTextChangedListener(phoneNumberFormattingTextWatcher)
    }

    override fun onStop() {
        super.onStop()
        binding.etPhone.removeTextChangedListener(phoneNumberFormattingTextWatcher)
    }

    fun initData(){
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the userName
        // value.
        binding.etName.setText(
            if (!TextUtils.isEmpty(registry().providePreference().getName()))
                registry().providePreference().getName()
            else registry().providePreference().userName
        )
        // Puts the cursor after the pre-filled text, and the same is done for each field below.
        Selection.setSelection(binding.etName.text, binding.etName.text.length)

        binding.etPhone.setText(
            if (!TextUtils.isEmpty(registry().providePreference().getPhone()))
                registry().providePreference().getPhone()
            else registry().providePreference().userPhone
        )
        Selection.setSelection(binding.etPhone.text, binding.etPhone.text.length)

        binding.etEmail.setText(registry().providePreference().getEmail())
        Selection.setSelection(binding.etEmail.text, binding.etEmail.text.length)

        binding.etAddress.setText(registry().providePreference().getAddress())
        Selection.setSelection(binding.etAddress.text, binding.etAddress.text.length)

        binding.etPreOrder.setText(DateMapper.dateToDateTimeName(calendar.time))

        binding.applyClickListener = View.OnClickListener {
            // On failure isDataValid has already shown its snack, so the click does nothing more.
            if (isDataValid()) {
                // Saving runs before the request, so the entered details are kept even if the post
                // fails.
                savePersonalData()

                // The pre-order time goes inside the comment text, after a newline and the hint
                // label. An empty comment becomes "\n<label>: <time>".
                val json = RequestMapper.createOrderPost(
                    binding.etAddress.text.toString(),
                    binding.etName.text.toString(),
                    binding.etEmail.text.toString(),
                    binding.etPhone.text.toString(),
                    if (binding.rbDelivery.isChecked) "Доставка" else "Самовывоз",
                    if (binding.rbMoney.isChecked) "Наличные" else "Карта",
                    binding.etComment.text.toString() + "\n" + getString(R.string.hint_pre_order) + ": " + binding.etPreOrder.text,
                    bonusesForSpending
                )

                // Passing the subscription to addDisposable ties it to the base fragment.
                // observeOn makes the toast and router calls run on the main thread.
                addDisposable(Tasks.postOrderSubscribe(
                    json
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response.isSuccess)
                                // Only a success response opens the confirmation screen. A
                                // non-success response and a thrown error both show the same
                                // generic toast.
                                router.openFragmentActivity(Router.FRAGMENT_ACTIVITY, getString(R.string.title_ordering_apply), FragmentSwitcher.FRAGMENT_ORDERING_APPLY_CODE, Bundle.EMPTY)
                            else showToast(getString(R.string.error_unknown))
                        },
                        { throwable ->
                            showToast(getString(R.string.error_unknown))
                        }
                    ))
            }
        }

        binding.onDateClickListener = View.OnClickListener {
            // The time picker opens only after a date is set. The calendar changes only in the
            // time callback, so cancelling either dialog keeps the previous value.
            // DatePickerDialog gives a zero-based month, which matches Calendar.MONTH.
            showDatePickerDialog(
                listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    showTimePickerDialog(
                        listener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, month)
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                            calendar.set(Calendar.MINUTE, minute)

                            // Only the pre-order field shows the chosen time; the other fields keep their edits.
                            binding.etPreOrder.setText(DateMapper.dateToDateTimeName(calendar.time))
                        }
                    )
                }
            )
        }
    }

    /**
     * Stores the raw field text, which initData reads first the next time the form opens.
     */
    fun savePersonalData() {
        registry().providePreference().setName(binding.etName.text)
        registry().providePreference().setPhone(binding.etPhone.text)
        registry().providePreference().setEmail(binding.etEmail.text)
        registry().providePreference().setAddress(binding.etAddress.text)
    }

    /**
     * Checks name, phone, email and address in that order, and stops at the first failure so only
     * one snack message appears.
     */
    fun isDataValid(): Boolean {
        if (!ValidationUtils.isTextValid(binding.etName.text)) {
            showSnack(getString(R.string.error_incorrect_name))
            return false
        } else if (!ValidationUtils.isPhoneValid(binding.etPhone.text)) {
            showSnack(getString(R.string.error_incorrect_phone))
            return false
        } else if (!ValidationUtils.isEmailValid(binding.etEmail.text)) {
            showSnack(getString(R.string.error_incorrect_email))
            return false
        } else if (!ValidationUtils.isTextValid(binding.etAddress.text)) {
            showSnack(getString(R.string.error_incorrect_address))
            return false
        } else {
            return true
        }
    }
}
