/*
 * Builds the home screen. It provides menu buttons that route to categories, delivery info, cafe
 * info and bonuses, a cart toolbar action, and a pager of Action items that advances on its own.
 * The actions are queried once when the fragment is built, and initActions shows the pager only
 * when that list is non-empty. While the fragment is resumed, a Handler reposts a Runnable every
 * delay milliseconds to move the pager on. A page listener copies manual swipes into currentPage,
 * so swipes and the timer share one position.
 */
package ru.norlavo.aponec.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View

import io.realm.RealmResults

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentMainBinding
import ru.norlavo.aponec.db.models.Action
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.ui.adapter.ActionsPageAdapter

class MainFragment : BaseFragment<FragmentMainBinding>() {
    private var actions: RealmResults<Action> = registry().provideDb().getActions()
    private var actionsAdapter: ActionsPageAdapter? = null
    private var currentPage: Int = 0
    /**
     * Only onPageSelected matters: it keeps currentPage equal to the page the user swiped to, so
     * the next automatic step continues from there.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
        }
    }

    private val handler = Handler()
    /**
     * Milliseconds between automatic page changes, counted from the end of each run because the
     * Runnable reposts itself.
     */
    private val delay = 6000L
    private val runnable = object : Runnable {
        override fun run() {
            // currentPage goes back to 0 only once it equals the adapter's count; otherwise it
            // advances by one.
            currentPage = if (actionsAdapter != null && actionsAdapter?.count == currentPage) 0 else currentPage + 1
            // view!! throws if the view is gone; the Runnable is only pending between onResume and
            // onPause, because onPause removes it.
            view!!.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(currentPage, true)
            handler.postDelayed(this, delay)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun afterCreate() {
        showTitleImage(true)

        // The listener returns true only for the cart item; every other item is reported as not
        // handled.
        setOnMenuItemClickListener(R.menu.cart, Toolbar.OnMenuItemClickListener { item ->
            var result = false
            log(text = item.toString())
            when (item.itemId) {
                R.id.m_action_cart -> {
                    result = true
                    router.openFragmentActivity(Router.MAIN_ACTIVITY, getString(R.string.title_cart), FragmentSwitcher.FRAGMENT_CART_CODE, Bundle.EMPTY)
                }
            }
            result
        })

        binding.apply {
            onMenuClickListener = View.OnClickListener {
                router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_CATEGORIES_CODE)
            }
            onDeliveryClickListener = View.OnClickListener {
                router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_ABOUT_DELIVERY)
            }
            onAboutCafeClickListener = View.OnClickListener {
                router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_ABOUT_CAFE_CODE)
            }
            // Signed-in users go straight to the bonus screen; others are sent to sign-up with the
            // bonus screen code passed along.
            onBonusesClickListener = View.OnClickListener {
                if (registry().providePreference().isSigned())
                    router.openMainActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_BONUS_CODE)
                else
                    router.openSignUpActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_BONUS_CODE)
            }
        }

        initActions()
    }

    override fun onResume() {
        super.onResume()
        // With no actions there is no pager adapter, so neither the page listener nor the timer is
        // started; onPause checks the same condition to undo this.
        if (!actions.isEmpty()) {
            binding.viewPager.addOnPageChangeListener(onPageChangeListener)
            handler.postDelayed(runnable, delay)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!actions.isEmpty()) {
            binding.viewPager.removeOnPageChangeListener(onPageChangeListener)
            handler.removeCallbacks(runnable)
        }
    }

    private fun initActions() {
        binding.flViewPager.visibility = if (actions.isEmpty()) View.GONE else View.VISIBLE
        if (!actions.isEmpty()) {
            actionsAdapter = ActionsPageAdapter(childFragmentManager, actions)
            binding.viewPager.adapter = actionsAdapter
            // The indicator is attached after the pager has its adapter.
            binding.indicator.setViewPager(binding.viewPager)
        }
    }

}
