/*
 * Backs a fragment pager with a list and can loop it: in that mode it reports Integer.MAX_VALUE
 * pages and folds each page position back into the list by remainder.
 */
package a.evtuh.corelin.ui.adapters

import a.evtuh.corelin.ui.callbacks.LoopingPagerAdapter
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

abstract class BasePageAdapterInfinity<T>(
    private val fragmentManager: FragmentManager,
    val items: List<T>,
    private val isInfinity: Boolean = false
) : FragmentPagerAdapter(fragmentManager), LoopingPagerAdapter {

    // Maps a virtual pager position onto the backing list when looping.
    protected fun getRealPosition(position: Int): Int {
        // With 5 items, page 12 maps to 12 % 5 = 2; looping needs a non-empty list, because a
        // remainder by zero throws.
        return if (isInfinity) position % getRealCount() else position
    }

    protected fun retrieveItem(position: Int): T {
        return items[getRealPosition(position)]
    }

    override fun getCount(): Int {
        return if (isInfinity) Integer.MAX_VALUE else getRealCount()
    }

    override fun getRealCount(): Int {
        return items.size
    }
}
