/*
 * Supplies a pager with one ActionPageFragment per action, built from that action's id.
 */
package ru.norlavo.aponec.ui.adapter

import a.evtuh.corelin.ui.adapters.BasePageAdapterInfinity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import ru.norlavo.aponec.db.models.Action
import ru.norlavo.aponec.ui.fragment.page.ActionPageFragment

class ActionsPageAdapter(fragmentManager: FragmentManager, items: List<Action>) :
        BasePageAdapterInfinity<Action>(fragmentManager, items, items.size > 1) {
    var mFragMan: FragmentManager? = null

    override fun getItem(position: Int): Fragment = ActionPageFragment.newInstance(this.retrieveItem(position).id)
}
