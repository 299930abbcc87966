/*
 * Maps integer screen codes to new fragment instances, so a screen can travel as an Int inside a
 * Bundle and be rebuilt on the other side. Router stores these codes under FRAGMENT_ID or
 * FRAGMENT_ID_FOR_RETURNING, and FragmentActivity.afterCreate passes its fragmentCode to
 * getFragmentByCode to get the fragment it shows. Because the codes are plain constants, a caller
 * can name a screen without referring to its fragment class.
 */
package ru.norlavo.aponec.router

import android.support.v4.app.Fragment
import ru.norlavo.aponec.ui.fragment.AboutCafeFragment
import ru.norlavo.aponec.ui.fragment.AboutDeliveryFragment
import ru.norlavo.aponec.ui.fragment.BonusFragment
import ru.norlavo.aponec.ui.fragment.CartFragment
import ru.norlavo.aponec.ui.fragment.CategoriesFragment
import ru.norlavo.aponec.ui.fragment.HistoryFragment
import ru.norlavo.aponec.ui.fragment.MainFragment
import ru.norlavo.aponec.ui.fragment.OrderingApplyFragment
import ru.norlavo.aponec.ui.fragment.OrderingFragment
import ru.norlavo.aponec.ui.fragment.ProductListFragment
import ru.norlavo.aponec.ui.fragment.ProfileFragment
import ru.norlavo.aponec.ui.fragment.ReceiveCodeFragment
import ru.norlavo.aponec.ui.fragment.SignUpFragment

object FragmentSwitcher {

    /**
     * Codes are spaced by ten, and each must stay distinct: when takes the first matching branch,
     * so a duplicate value would leave the later fragment unreachable.
     */
    const val FRAGMENT_MAIN_CODE = 10
    const val FRAGMENT_BONUS_CODE = 20
    const val FRAGMENT_CATEGORIES_CODE = 30
    const val FRAGMENT_PRODUCT_LIST_CODE = 40
    const val FRAGMENT_CART_CODE = 50
    const val FRAGMENT_ORDERING_CODE = 60
    const val FRAGMENT_HISTORY_CODE = 70
    const val FRAGMENT_ORDERING_APPLY_CODE = 80
    const val FRAGMENT_ABOUT_CAFE_CODE = 90
    const val FRAGMENT_ABOUT_DELIVERY = 100
    const val FRAGMENT_SIGN_UP_CODE = 110
    const val FRAGMENT_RECEIVE_CODE = 120
    const val FRAGMENT_PROFILE_CODE = 130

    /**
     * Builds a new instance on every call, so no fragment state carries over between calls. Any
     * code that is not listed, such as 0 or 15, falls through to MainFragment instead of failing.
     */
    fun getFragmentByCode(fragmentCode: Int): Fragment {
        return when (fragmentCode) {
            FRAGMENT_MAIN_CODE -> MainFragment()
            FRAGMENT_BONUS_CODE -> BonusFragment()
            FRAGMENT_CATEGORIES_CODE -> CategoriesFragment()
            FRAGMENT_PRODUCT_LIST_CODE -> ProductListFragment()
            FRAGMENT_CART_CODE -> CartFragment()
            FRAGMENT_ORDERING_CODE -> OrderingFragment()
            FRAGMENT_HISTORY_CODE -> HistoryFragment()
            FRAGMENT_ORDERING_APPLY_CODE -> OrderingApplyFragment()
            FRAGMENT_ABOUT_CAFE_CODE -> AboutCafeFragment()
            FRAGMENT_ABOUT_DELIVERY -> AboutDeliveryFragment()
            FRAGMENT_SIGN_UP_CODE -> SignUpFragment()
            FRAGMENT_RECEIVE_CODE -> ReceiveCodeFragment()
            FRAGMENT_PROFILE_CODE -> ProfileFragment()
            else -> MainFragment()
        }
    }

}
