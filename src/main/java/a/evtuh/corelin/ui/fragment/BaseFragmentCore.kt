/*
 * Gives data-bound fragments a shared base that hands navigation, dialogs, toasts, snackbars and
 * logging to the hosting context. onAttach captures the host as three callback interfaces,
 * onCreate records the class name as the log tag, onCreateView inflates the subclass layout into
 * binding, and onViewCreated then calls afterCreate. The delegating methods work only after
 * onAttach has run, because the callback fields are lateinit and reading one earlier throws
 * UninitializedPropertyAccessException.
 */
package a.evtuh.corelin.ui.fragment

import a.evtuh.corelin.R
import a.evtuh.corelin.ui.callbacks.MessagesCallbacksCore
import a.evtuh.corelin.ui.callbacks.NavigationCallbacksCore
import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import a.evtuh.corelin.ui.callbacks.RouterCallbacksCore
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StyleRes
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import java.util.Date

abstract class BaseFragmentCore<T : ViewDataBinding> : Fragment() {
    /**
     * This is empty until onCreate replaces it with the runtime class's simple name. For example,
     * a subclass named LoginFragment gets "LoginFragment". log falls back to this value when it is
     * given no tag.
     */
    var TAG: String = ""
    protected lateinit var mRouterCallbackCore: RouterCallbacksCore
    private lateinit var mNavigationCallbackCore: NavigationCallbacksCore
    private lateinit var mMessagesCallbacksCore: MessagesCallbacksCore
    protected lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        TAG = this.javaClass.simpleName
        super.onCreate(savedInstanceState)
    }

    /**
     * Each check throws ClassCastException naming the first missing interface, so the host must
     * implement all three. A null context fails the first check, because null is never an instance
     * of a type.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is RouterCallbacksCore) {
            mRouterCallbackCore = context
        } else {
            throw ClassCastException(context.toString()
                    + " must implement RouterCallback")
        }
        if (context is NavigationCallbacksCore) {
            mNavigationCallbackCore = context
        } else {
            throw ClassCastException(context.toString()
                    + " must implement NavigationCallbacks")
        }
        if (context is MessagesCallbacksCore) {
            mMessagesCallbacksCore = context
        } else {
            throw ClassCastException(context.toString()
                    + " must implement MessagesCallbacksCore")
        }

    }

    fun changeContent(fragment: Fragment, inBackStack: Boolean) {
        mNavigationCallbackCore.changeContent(fragment, inBackStack)
    }

    fun back(){
        mNavigationCallbackCore.back()
    }

    fun hideKeyboard() {
        mNavigationCallbackCore.hideKeyboard()
    }


    /**
     * Returns the fragment arguments, or an empty bundle when none were set.
     */
    val params: Bundle get() = arguments ?: Bundle.EMPTY


    /**
     * These methods only forward their arguments to the host's MessagesCallbacksCore. The defaults
     * are filled in here, so the host always receives concrete values.
     */
    fun showConfirmDialog(title: String = "", message: String = "", positiveText: String = "", negativeText: String = "",
                          styleId: Int = R.style.AppCompatDialogStyle, listener: OnDialogConfirmClickCallbacks? = null) {
        mMessagesCallbacksCore.showConfirmDialog(title, message, positiveText, negativeText, styleId, listener)
    }

    fun hideConfirmDialog() {
        mMessagesCallbacksCore.hideConfirmDialog()
    }



    fun showErrorDialog(title: String = "", message: String = "", @StyleRes styleId: Int = R.style.AppCompatDialogStyle,
                        @DrawableRes errorIconId: Int = R.drawable.ic_error_black_24dp) {
        mMessagesCallbacksCore.showErrorDialog(title, message, styleId, errorIconId)
    }

    fun hideErrorDialog() {
        mMessagesCallbacksCore.hideErrorDialog()
    }

    fun showInfoDialog(title: String = "", message: String = "", styleId: Int = R.style.AppCompatDialogStyle) {
        mMessagesCallbacksCore.showInfoDialog(title, message, styleId)
    }

    fun hideInfoDialog() {
        mMessagesCallbacksCore.hideInfoDialog()
    }

    fun showDatePickerDialog(date: Date = Date(), listener: DatePickerDialog.OnDateSetListener) {
        mMessagesCallbacksCore.showDatePickerDialog(date, listener)
    }

    fun showTimePickerDialog(date: Date = Date(), listener: TimePickerDialog.OnTimeSetListener) {
        mMessagesCallbacksCore.showTimePickerDialog(date, listener)
    }

    fun showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
        mMessagesCallbacksCore.showToast(text, length)
    }

    fun showSnack(text: String, length: Int = Snackbar.LENGTH_SHORT) {
        mMessagesCallbacksCore.showSnack(text, length)
    }

    /**
     * An explicit tag takes precedence. A call such as log(text = "x") uses TAG instead, which is
     * still empty if log runs before onCreate.
     */
    fun log(tag: String? = null, text: String){
        mMessagesCallbacksCore.log(tag ?: TAG, text)
    }




    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself. binding must be assigned here, before afterCreate reads it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so subclasses can use binding inside afterCreate.
        afterCreate()
    }

    /**
     * The layout resource inflated through data binding. Its generated binding must be of type T.
     */
    abstract fun getLayoutId() : Int
    abstract fun afterCreate()



}
