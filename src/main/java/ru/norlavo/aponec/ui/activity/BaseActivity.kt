/*
 * Base for the app's activities. It picks the dark or light theme from preferences and creates the
 * Router before the core onCreate runs, then asks the subclass to set up its toolbar.
 */
package ru.norlavo.aponec.ui.activity

import a.evtuh.corelin.ui.activity.BaseActivityCore
import android.databinding.ViewDataBinding
import android.os.Bundle
import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.router.Router

abstract class BaseActivity<T : ViewDataBinding> : BaseActivityCore<T>() {
    private lateinit var router: Router

    protected fun registry() = Registry.registry()

    override fun getRouter(): Router = router

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to come before super.onCreate so the theme applies to the views created
        // there. router is assigned before super as well, because reading an unset lateinit
        // throws.
        setTheme(if (registry().providePreference().isThemeDark()) R.style.DarkTheme else R.style.LightTheme)
        router = Router(this)
        super.onCreate(savedInstanceState)
        initToolbar()
    }

    abstract fun initToolbar()

}
