/*
 * Gives the app's data-bound fragments a shared base. Title, home-button and menu requests go to
 * the host activity, which must implement ToolbarCallback. It also exposes the registry and the
 * app Router, and collects Rx subscriptions so they are disposed when the fragment stops. The
 * toolbar helpers depend on onAttach having stored the callback first.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.ui.fragment.BaseFragmentCore

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.annotation.MenuRes
import android.support.annotation.StringRes
import android.support.v7.widget.Toolbar
import android.view.View

import io.reactivex.disposables.Disposable

import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.ui.callbacks.ToolbarCallback

abstract class BaseFragment<T : ViewDataBinding> : BaseFragmentCore<T>() {
    /**
     * Assigned only in onAttach, so any toolbar helper called before attach fails with an
     * uninitialized lateinit error.
     */
    private lateinit var mToolbarCallback: ToolbarCallback
    private var disposables = ArrayList<Disposable>()

    protected fun registry(): Registry = Registry.registry()

    /**
     * Casts whatever the core's router callback returns to the app Router; a different type throws
     * ClassCastException.
     */
    val router: Router
        get() = mRouterCallbackCore.getRouter() as Router


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Fails fast during attach when the host cannot take toolbar requests.
        if (context is ToolbarCallback) mToolbarCallback = context
        else throw ClassCastException("$context must implement ToolbarCallback")
    }

    fun setTitle(title: String) = mToolbarCallback.setTitle(title)

    fun setTitle(@StringRes titleId: Int) {
        mToolbarCallback.setTitle(getString(titleId))
    }

    fun showTitleImage(needShow: Boolean) = mToolbarCallback.showTitleImage(needShow)

    /**
     * Unless a listener is passed, the home button calls back().
     */
    fun showHomeButton(needShow: Boolean, onClickListener: View.OnClickListener = View.OnClickListener { back() }) = mToolbarCallback.showHomeButton(needShow, onClickListener)

    fun setOnMenuItemClickListener(onMenuItemClickListener: Toolbar.OnMenuItemClickListener) = mToolbarCallback.setOnMenuItemClickListener(onMenuItemClickListener)

    fun setOnMenuItemClickListener(@MenuRes menuId: Int, onMenuItemClickListener: Toolbar.OnMenuItemClickListener) = mToolbarCallback.setOnMenuItemClickListener(menuId, onMenuItemClickListener)

    override fun onStop() {
        super.onStop()
        // Disposes only subscriptions still live, then starts a new list, so subscriptions added
        // once in afterCreate end at the first stop and are not re-created here.
        disposables.filterNot { it.isDisposed }.forEach { it.dispose() }
        disposables = ArrayList()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

}
