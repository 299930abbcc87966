/*
 * Base activity that inflates a data-binding layout, reads the launch extras written by
 * BaseRouter, and implements the router, navigation and messaging callbacks. onCreate sets TAG,
 * inflates binding, reads the extras and only then calls afterCreate, so subclasses can use
 * binding and the extras fields there. Fragments are swapped inside the container given by
 * fragmentContentId, which also anchors snackbars. The last dialog, toast and snackbar created are
 * kept in fields, so later hide or show calls act on them.
 */
package a.evtuh.corelin.ui.activity

import a.evtuh.corelin.entity.ui.ToolbarSegment
import a.evtuh.corelin.routers.BaseRouter.Companion.FIELD_PARENT_ACTIVITY_CODE
import a.evtuh.corelin.routers.BaseRouter.Companion.FRAGMENT_ARGUMENTS
import a.evtuh.corelin.routers.BaseRouter.Companion.FRAGMENT_ID
import a.evtuh.corelin.routers.BaseRouter.Companion.FRAGMENT_TOOLBAR
import a.evtuh.corelin.ui.callbacks.MessagesCallbacksCore
import a.evtuh.corelin.ui.callbacks.NavigationCallbacksCore
import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import a.evtuh.corelin.ui.callbacks.RouterCallbacksCore
import a.evtuh.corelin.ui.dialog.ConfirmDialog
import a.evtuh.corelin.ui.dialog.ErrorDialog
import a.evtuh.corelin.ui.dialog.InfoDialog
import a.evtuh.corelin.utils.ActivityUtils

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import java.util.Calendar
import java.util.Date

abstract class BaseActivityCore<T : ViewDataBinding> : AppCompatActivity(), RouterCallbacksCore, NavigationCallbacksCore, MessagesCallbacksCore {
    /**
     * This field is public and mutable. It is not cleared after dismissal, so hideConfirmDialog
     * can dismiss an already closed dialog.
     */
    var confirmDialog: ConfirmDialog? = null
    private var errorDialog: ErrorDialog? = null
    private var infoDialog: InfoDialog? = null
    private var toast: Toast? = null
    private var snackbar: Snackbar? = null

    protected var fragmentCode = 0

    protected var toolbarSegment: ToolbarSegment? = null

    /**
     * It starts as Bundle.EMPTY, but initSettings replaces it with null when the extras exist
     * without FRAGMENT_ARGUMENTS.
     */
    protected var fragmentArguments: Bundle? = Bundle.EMPTY

    /**
     * Code of the launching activity, as written by BaseRouter.openActivity; 0 when absent.
     */
    var parentActivityCode = 0

    protected var TAG = ""

    lateinit var binding: T
        protected set

    @LayoutRes
    abstract fun getLayoutId(): Int

    @IdRes
    abstract fun fragmentContentId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that any logging during creation already uses the subclass
        // name.
        TAG = javaClass.simpleName
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<T>(this, getLayoutId())
        initSettings()
        afterCreate()
    }

    private fun initSettings() {
        parentActivityCode = intent.getIntExtra(FIELD_PARENT_ACTIVITY_CODE, 0)
        if (intent.extras != null) {
            // For missing keys, getInt returns 0 and getParcelable returns null.
            fragmentCode = intent.extras!!.getInt(FRAGMENT_ID)
            fragmentArguments = intent.extras!!.getBundle(FRAGMENT_ARGUMENTS)
            toolbarSegment = intent.extras!!.getParcelable(FRAGMENT_TOOLBAR)
        }
    }

    abstract fun afterCreate()

    override fun changeContent(fragment: Fragment, inBackStack: Boolean) {
        hideKeyboard()
        // The fragment is replaced only when the container is empty or holds a different class.
        // For example, passing a second instance of the fragment already shown does nothing, and
        // its new arguments are ignored.
        if (supportFragmentManager.findFragmentById(fragmentContentId()) == null || fragment.javaClass != supportFragmentManager.findFragmentById(fragmentContentId())!!.javaClass)
            ActivityUtils.replaceFragmentInActivity(supportFragmentManager, fragment, fragmentContentId(), inBackStack)
    }

    override fun back() {
        onBackPressed()
    }

    override fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Never null: falls back to the shared Bundle.EMPTY when the intent has no extras.
     */
    protected val params: Bundle
        get() = intent.extras ?: Bundle.EMPTY

    override fun showConfirmDialog(title: String, message: String, positiveText: String, negativeText: String, styleId: Int, listener: OnDialogConfirmClickCallbacks?) {
        // Each call builds a new dialog and overwrites the field, so hideConfirmDialog reaches
        // only the latest one.
        confirmDialog = ConfirmDialog.getInstance(title, message, positiveText, negativeText, styleId)
        confirmDialog?.onDialogConfirmClickCallbacks = listener
        confirmDialog?.show(supportFragmentManager, ConfirmDialog.TAG)
    }

    override fun hideConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog?.dismiss()
        }
    }

    override fun showErrorDialog(title: String, message: String, styleId: Int, errorIconId: Int) {
        errorDialog = ErrorDialog.getInstance(title, message, styleId, errorIconId)
        errorDialog?.show(supportFragmentManager, ErrorDialog.TAG)
    }

    override fun hideErrorDialog() {
        errorDialog?.dismiss()
    }

    override fun showInfoDialog(title: String, message: String, styleId: Int) {
        infoDialog = InfoDialog.getInstance(title, message, styleId)
        infoDialog?.show(supportFragmentManager, InfoDialog.TAG)
    }

    override fun hideInfoDialog() {
        if (infoDialog != null) {
            infoDialog?.dismiss()
        }
    }

    override fun showDatePickerDialog(date: Date, listener: DatePickerDialog.OnDateSetListener) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        val dialog = DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.show()
    }

    override fun showTimePickerDialog(date: Date, listener: TimePickerDialog.OnTimeSetListener) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // true forces the 24-hour clock, whatever the device setting.
        val dialog = TimePickerDialog(this, listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
        dialog.show()
    }

    override fun showToast(text: String, length: Int) {
        // One Toast is created lazily and reused, so a new message replaces the current toast's
        // text instead of queuing another. The empty text and short length set here are
        // overwritten below.
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT)
        }
        toast?.setText(text)
        toast?.duration = length
        toast?.show()
    }

    override fun showSnack(text: String, length: Int) {
        // Anchored to the view whose id fragmentContentId returns.
        snackbar = Snackbar.make(findViewById<View>(fragmentContentId()), text, length)
        snackbar?.show()
    }

    override fun log(tag: String?, text: String) {
        // Always logs at error level. A null tag falls back to the subclass name stored in TAG.
        Log.e(tag ?: TAG, text)
    }

}
