/*
 * Shows the user's bonus balance and description, read from stored preferences, and redraws them
 * whenever a BonusesResponse comes through RxBus. afterCreate fills the view from preferences
 * first, then subscribes, then starts Tasks.getBonusesAndSave, so the stored values appear at
 * once. The subscription goes through addDisposable, so BaseFragment disposes it on stop. Both
 * buttons reopen the main activity with a different fragment code.
 */
package ru.norlavo.aponec.ui.fragment

import android.support.v7.widget.Toolbar
import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentBonusBinding
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.network.response.BonusesResponse
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.utils.RxBus

class BonusFragment : BaseFragment<FragmentBonusBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_bonus

    override fun afterCreate() {
        setTitle(R.string.title_bonuses)
        setOnMenuItemClickListener(R.menu.empty, Toolbar.OnMenuItemClickListener { false })
        initData()
        // observeOn moves handling to the main thread, because initData writes to the binding.
        addDisposable(RxBus.listen(BonusesResponse::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { initData() })
        Tasks.getBonusesAndSave()
    }

    private fun initData() {
        with(binding) {

            log(text = "registry().providePreference().getUserBonusesText() = ${registry().providePreference().getUserBonusesText()}")

            setDescription(registry().providePreference().getUserBonusesText())
            setBonuses(registry().providePreference().getUserBonusesCounter())
            historyClickListener = View.OnClickListener { router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_HISTORY_CODE) }
            orderClickListener = View.OnClickListener { router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_CATEGORIES_CODE) }
        }
    }
}
