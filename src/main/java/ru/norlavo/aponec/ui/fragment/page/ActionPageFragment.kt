/*
 * Shows one action from the database in a data-bound page. The id passed to newInstance is looked
 * up in onCreate, and afterCreate hands the loaded Action to the binding if one was found.
 */
package ru.norlavo.aponec.ui.fragment.page

import android.os.Bundle

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentPageActionBinding
import ru.norlavo.aponec.db.models.Action
import ru.norlavo.aponec.ui.fragment.BaseFragment

class ActionPageFragment : BaseFragment<FragmentPageActionBinding>() {

    private var currentAction: Action? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_page_action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an ACTION_ID entry the id falls back to 0. The lookup result may be null, and
        // afterCreate then skips binding.
        currentAction = registry().provideDb().getAction(params.getLong(ACTION_ID, 0L))
    }

    override fun afterCreate() {
        if (currentAction != null)
            binding.action = currentAction!!
    }

    companion object {

        const val ACTION_ID = "action_id"

        @JvmStatic
        fun newInstance(id: Long): ActionPageFragment {
            return ActionPageFragment().apply {
                arguments = Bundle().apply {
                    putLong(ACTION_ID, id)
                }
            }
        }
    }

}
