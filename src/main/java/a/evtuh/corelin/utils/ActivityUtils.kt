package a.evtuh.corelin.utils

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

object ActivityUtils  {

    /**
     * The `fragment` is added to the container view with id `frameId`. The operation is
     * performed by the `fragmentManager`.
     */
    fun replaceFragmentInActivity(fragmentManager: FragmentManager,
                                  fragment: Fragment, frameId: Int, isInBackStack: Boolean = false) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(frameId, fragment)
        if (isInBackStack) {
            // The entry has no name, so Back pops this transaction only.
            transaction.addToBackStack(null)
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState; the change can be lost
        // if the activity state is later restored.
        transaction.commitAllowingStateLoss()
    }


    /**
     * The `fragment` is added without a container view under the given `tag`. The operation is
     * performed by the `fragmentManager`.
     */
    fun replaceFragmentInActivity(fragmentManager: FragmentManager,
                                  fragment: Fragment, tag: String, isInBackStack: Boolean = false) {
        val transaction = fragmentManager.beginTransaction()
        // No container id, so the fragment gets no view and is found by this tag.
        transaction.add(fragment, tag)
        if (isInBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
    }
}
