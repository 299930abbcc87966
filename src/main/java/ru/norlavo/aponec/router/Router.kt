/*
 * Starts the app's activities by packing a screen code, a toolbar description and fragment
 * arguments into a Bundle and handing it to BaseRouter.openActivity. openMainActivity sends only
 * the screen code. openProductActivity and the two openFragmentActivity overloads also add a
 * ToolbarSegment and a nested arguments Bundle. The title-based overload wraps the title in a
 * ToolbarSegment with the back-arrow icon and delegates to the segment-based one, so both end in
 * the same Bundle layout.
 */
package ru.norlavo.aponec.router

import a.evtuh.corelin.entity.ui.ToolbarSegment
import a.evtuh.corelin.routers.BaseRouter
import android.content.Context
import android.os.Bundle
import ru.norlavo.aponec.R
import ru.norlavo.aponec.ui.activity.FragmentActivity
import ru.norlavo.aponec.ui.activity.MainActivity
import ru.norlavo.aponec.ui.activity.ProductsActivity

class Router(context: Context) : BaseRouter(context) {

    companion object {
        const val SPLASH_SCREEN_ACTIVITY = 10
        const val MAIN_ACTIVITY = 20
        const val FRAGMENT_ACTIVITY = 30
        const val PRODUCTS_ACTIVITY = 40
    }


    /**
     * Defaults to the main screen code when no fragmentId is given.
     */
    fun openMainActivity(currentActivityCode: Int,
                         fragmentId: Int = FragmentSwitcher.FRAGMENT_MAIN_CODE) {
        val params = Bundle()
        params.putInt(FRAGMENT_ID, fragmentId)
        // The positional true, true, 0 fill the slots that the other methods fill with
        // shouldFinish, shouldClearTask and requestCode. The main screen is therefore opened with
        // both flags on, while the other methods default them to false.
        openActivity(MainActivity::class.java, params, currentActivityCode, true, true, 0)
    }

    /**
     * Sign-up runs inside FragmentActivity with an empty title; retFragmentId travels inside the
     * fragment arguments under FRAGMENT_ID_FOR_RETURNING.
     */
    fun openSignUpActivity(currentActivityCode: Int,
                           retFragmentId: Int) {
        val params = Bundle()
        params.putInt(FRAGMENT_ID_FOR_RETURNING, retFragmentId)
        // This goes through the title-based overload, so sign-up gets the back-arrow toolbar and
        // the default flags false, false and 0.
        openFragmentActivity(currentActivityCode, "", FragmentSwitcher.FRAGMENT_SIGN_UP_CODE, params)
    }

    /**
     * Builds the same Bundle layout as openFragmentActivity but targets ProductsActivity. The
     * toolbar always carries the back-arrow icon, and Bundle.EMPTY is used when no arguments are
     * given.
     */
    fun openProductActivity(
            currentActivityCode: Int,
            title: String,
            fragmentId: Int,
            fragmentArguments: Bundle = Bundle.EMPTY,
            shouldFinish: Boolean = false,
            shouldClearTask: Boolean = false,
            requestCode: Int = 0)  {
        val params = Bundle()
        params.putInt(FRAGMENT_ID, fragmentId)
        params.putParcelable(FRAGMENT_TOOLBAR, ToolbarSegment(title, backButtonIconId = R.drawable.ic_arrow_back_black_24dp))
        params.putBundle(FRAGMENT_ARGUMENTS, fragmentArguments)
        openActivity(ProductsActivity::class.java, params, currentActivityCode, shouldFinish, shouldClearTask, requestCode)
    }

    fun openFragmentActivity(
            currentActivityCode: Int,
            title: String,
            fragmentId: Int,
            fragmentArguments: Bundle = Bundle.EMPTY,
            shouldFinish: Boolean = false,
            shouldClearTask: Boolean = false,
            requestCode: Int = 0) {
        openFragmentActivity(
                currentActivityCode,
                ToolbarSegment(title, backButtonIconId = R.drawable.ic_arrow_back_black_24dp),
                fragmentId,
                fragmentArguments,
                shouldFinish,
                shouldClearTask,
                requestCode)
    }

    /**
     * The caller's fragmentArguments go into their own nested Bundle under FRAGMENT_ARGUMENTS,
     * which keeps their keys apart from FRAGMENT_ID and FRAGMENT_TOOLBAR.
     */
    fun openFragmentActivity(
            currentActivityCode: Int,
            toolbarSegment: ToolbarSegment,
            fragmentId: Int,
            fragmentArguments: Bundle,
            shouldFinish: Boolean = false,
            shouldClearTask: Boolean = false,
            requestCode: Int = 0) {
        // These keys must match what FragmentActivity reads, e.g. FRAGMENT_TOOLBAR in
        // initToolbar.
        val params = Bundle()
        params.putInt(FRAGMENT_ID, fragmentId)
        params.putParcelable(FRAGMENT_TOOLBAR, toolbarSegment)
        params.putBundle(FRAGMENT_ARGUMENTS, fragmentArguments)
        openActivity(FragmentActivity::class.java, params, currentActivityCode, shouldFinish, shouldClearTask, requestCode)
    }


}
