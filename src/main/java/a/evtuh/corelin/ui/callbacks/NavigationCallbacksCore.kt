/*
 * Declares the navigation actions a host offers: going back, hiding the keyboard and swapping
 * content fragments.
 */
package a.evtuh.corelin.ui.callbacks

import android.support.v4.app.Fragment

interface NavigationCallbacksCore {

    fun back()

    fun hideKeyboard()

    fun changeContent(fragment: Fragment, inBackStack: Boolean)

}
