/*
 * Supplies a pager with one CafeImagePageFragment per image string, each given the adapter's
 * cafeId and that string; the third base argument is always false here, unlike in
 * ActionsPageAdapter.
 */
package ru.norlavo.aponec.ui.adapter

import a.evtuh.corelin.ui.adapters.BasePageAdapterInfinity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import ru.norlavo.aponec.ui.fragment.page.CafeImagePageFragment

class ImagesPageAdapter(fragmentManager: FragmentManager, items: List<String>, var cafeId: Long) :
        BasePageAdapterInfinity<String>(fragmentManager, items, false) {
    var mFragMan: FragmentManager? = null

    override fun getItem(position: Int): Fragment = CafeImagePageFragment.newInstance(cafeId, retrieveItem(position))
}
