/*
 * Adds to the base dialog a hook that subclasses implement to set up a custom view.
 */
package a.evtuh.corelin.ui.dialog

import android.view.View

abstract class BaseCustomDialogCore : BaseDialogCore() {

    abstract fun initUi(view: View)
}
