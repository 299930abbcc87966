/*
 * Hosts the drawer-based main screen: on creation it may show a one-time first-launch dialog,
 * starts a bonus fetch, wires the drawer's phone and developer links, and maps drawer menu taps to
 * content fragments. Bonus, history and profile screens are opened only for signed-in users; other
 * users are sent to sign-up with the matching FragmentSwitcher code, the same codes
 * changeStartContent reads from params to pick the first screen. Toolbar menus installed through
 * setOnMenuItemClickListener(menuId, ...) can expose a cart action whose counter views
 * updateCounter fills with the cart total, recomputed on every onResume. Back closes an open
 * drawer first, and otherwise needs a second press within two seconds to leave.
 */
package ru.norlavo.aponec.ui.activity

import a.evtuh.corelin.routers.BaseRouter.Companion.FRAGMENT_ID
import a.evtuh.corelin.ui.callbacks.OnDialogConfirmClickCallbacks
import a.evtuh.corelin.utils.EventsUtils
import a.evtuh.corelin.utils.ValidationUtils

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.GravityCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import io.realm.Realm

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.ActivityMainBinding
import ru.norlavo.aponec.mappers.PhoneMapper
import ru.norlavo.aponec.network.Tasks
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.ui.callbacks.ToolbarCallback
import ru.norlavo.aponec.ui.dialog.FirstOpenDialog
import ru.norlavo.aponec.ui.fragment.AboutCafeFragment
import ru.norlavo.aponec.ui.fragment.AboutDeliveryFragment
import ru.norlavo.aponec.ui.fragment.BonusFragment
import ru.norlavo.aponec.ui.fragment.CategoriesFragment
import ru.norlavo.aponec.ui.fragment.HistoryFragment
import ru.norlavo.aponec.ui.fragment.MainFragment
import ru.norlavo.aponec.ui.fragment.ProfileFragment

class MainActivity : BaseActivity<ActivityMainBinding>(), ToolbarCallback {

    /**
     * True only during the two-second window after a back press with the drawer closed; a delayed
     * Handler post resets it.
     */
    private var doubleBack = false
    /**
     * Null until a menu containing the cart action is inflated, and reset to null on every new
     * menu, so updateCounter's null-checked calls do nothing when no cart action exists.
     */
    var counterView: View? = null
    var counterTextView: TextView? = null
    /**
     * Recomputed by updateCounter before it is ever shown, so this starting value never reaches
     * the screen.
     */
    var cartProductPriceCounter = 123
    /**
     * Toolbar setup is done instead by showHomeButton, called from afterCreate.
     */
    override fun initToolbar() {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun fragmentContentId(): Int {
        return R.id.container
    }


    override fun afterCreate() {
        if (registry().providePreference().isFirstLaunch()) {
            registry().providePreference().setFirstLaunch()
            val dialog = FirstOpenDialog()
            dialog.show(supportFragmentManager, FirstOpenDialog.TAG)
        }
        Tasks.getBonusesAndSave()
        showHomeButton(true, View.OnClickListener {
            back()
        })
        // The drawer shows the stored number as is; the tap handler maps it to a callable form
        // before validating and dialing it.
        binding.phone = registry().providePreference().getSupportPhone()
        binding.clickListener = View.OnClickListener {
            when (it.id) {
                R.id.tv_phone -> {
                    val phoneNumber = PhoneMapper.callablePhone(registry().providePreference().getSupportPhone())
                    // An invalid mapped number skips the dialog, so the tap only closes the
                    // drawer.
                    if (ValidationUtils.isTextValid(phoneNumber)) {
                        val message = getString(R.string.call_confirm, phoneNumber)
                        val positiveText = getString(R.string.next)
                        // The dialog style follows the dark-theme preference; only the positive
                        // button opens the dialer.
                        showConfirmDialog("", message, positiveText, "", if (registry().providePreference().isThemeDark()) R.style.AppCompatAlertDialogStyleDark else R.style.AppCompatDialogStyle, object : OnDialogConfirmClickCallbacks {
                            override fun onPositiveClick(dialogInterface: DialogInterface, i: Int) {
                                EventsUtils.openCaller(this@MainActivity, phoneNumber)
                            }

                            override fun onNegativeClick(dialogInterface: DialogInterface, i: Int) {

                            }
                        })
                    }

                }
                R.id.tv_developer -> {
                    val url = getString(R.string.developer_site)
                    EventsUtils.openSite(this@MainActivity, url)
                }

            }
            // Runs after every click here, including ids matched by no branch.
            binding.drawerLayout.closeDrawers()
        }

        binding.onMenuClickListener = View.OnClickListener {
            when (it.id) {
                R.id.m_main -> changeContent(MainFragment(), false)
                R.id.m_bonuses -> {
                    // Unsigned users are routed to sign-up, but the loop below still highlights
                    // the tapped item.
                    if (registry().providePreference().isSigned()) {
                        changeContent(BonusFragment(), false)
                    } else {
                        // The second argument is the fragment_id code that changeStartContent maps
                        // to this screen.
                        getRouter().openSignUpActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_BONUS_CODE)
                    }
                }
                R.id.m_category -> changeContent(CategoriesFragment(), false)
                R.id.m_order_history -> {
                    if (registry().providePreference().isSigned()) {
                        changeContent(HistoryFragment(), false)
                    } else {
                        getRouter().openSignUpActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_HISTORY_CODE)
                    }
                }
                R.id.m_about_cafe -> changeContent(AboutCafeFragment(), false)
                R.id.m_about_delivery -> changeContent(AboutDeliveryFragment(), false)
                R.id.m_profile -> {
                    if (registry().providePreference().isSigned()) {
                        changeContent(ProfileFragment(), false)
                    } else {
                        getRouter().openSignUpActivity(Router.MAIN_ACTIVITY, FragmentSwitcher.FRAGMENT_PROFILE_CODE)
                    }
                }
            }

            // The inclusive range reaches childCount, one past the last child; getChildAt returns
            // null there, and the as? TextView cast skips it along with non-TextView children and
            // a null llMenu.
            for (i in 0..(binding.layoutMenu?.llMenu?.childCount ?: 0)) {
               (binding.layoutMenu?.llMenu?.getChildAt(i) as? TextView)?.let { textView ->
                   val textTypeface = ResourcesCompat.getFont(textView.context, R.font.panton_extrabold)
                   // Inside this let, `it` is still the clicked view, so the entry with the
                   // clicked id gets bold black text and all others normal weight in the inactive
                   // colour.
                   textView.typeface = if (textView.id == it.id) Typeface.create(textTypeface, Typeface.BOLD) else Typeface.create(textTypeface, Typeface.NORMAL)
                   textView.setTextColor(if (textView.id == it.id) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.black_no_active))
               }
            }
            binding.drawerLayout.closeDrawers()

        }


        // Runs last, after the binding listeners are set, to place the first fragment.
        changeStartContent()
    }

    private fun changeStartContent() {

        log(text = "fragmentId = ${params.getInt(FRAGMENT_ID, 0)}")
        // For example FRAGMENT_HISTORY_CODE shows HistoryFragment and yields R.id.m_order_history
        // for highlighting; a missing key reads as 0 and falls to the else branch unless some code
        // equals 0.
        val id = when (params.getInt(FRAGMENT_ID, 0)) {
            FragmentSwitcher.FRAGMENT_MAIN_CODE -> {
                changeContent(MainFragment(), false)
                R.id.m_main
            }
            FragmentSwitcher.FRAGMENT_BONUS_CODE -> {
                changeContent(BonusFragment(), false)
                R.id.m_bonuses
            }
            FragmentSwitcher.FRAGMENT_PROFILE_CODE -> {
                changeContent(ProfileFragment(), false)
                R.id.m_profile
            }
            FragmentSwitcher.FRAGMENT_HISTORY_CODE -> {
                changeContent(HistoryFragment(), false)
                R.id.m_order_history
            }
            FragmentSwitcher.FRAGMENT_CATEGORIES_CODE -> {
                changeContent(CategoriesFragment(), false)
                R.id.m_category
            }
            FragmentSwitcher.FRAGMENT_ABOUT_CAFE_CODE -> {
                changeContent(AboutCafeFragment(), false)
                R.id.m_about_cafe
            }
            FragmentSwitcher.FRAGMENT_ABOUT_DELIVERY -> {
                changeContent(AboutDeliveryFragment(), false)
                R.id.m_about_delivery
            }
            else -> {
                changeContent(MainFragment(), false)
                R.id.m_main
            }
        }
        // Same highlighting as the click handler, keyed by the id chosen above instead of a
        // clicked view.
        for (i in 0..(binding.layoutMenu?.llMenu?.childCount ?: 0)) {
            (binding.layoutMenu?.llMenu?.getChildAt(i) as? TextView)?.let {
                val textTypeface = ResourcesCompat.getFont(it.context, R.font.panton_extrabold)
                it.typeface = if (id == it.id) Typeface.create(textTypeface, Typeface.BOLD) else Typeface.create(textTypeface, Typeface.NORMAL)
                it.setTextColor(if (id == it.id) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.black_no_active))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the total on each resume so cart changes made elsewhere show; before any cart
        // menu exists only the field changes.
        updateCounter()
    }

    override fun setTitle(title: String) {
        // Hiding the logo here is why showTitleImage must call setTitle("") before setting
        // isLogoVisible back to true; reversing the two steps would leave the logo hidden.
        binding.isLogoVisible = false
        binding.toolbar.setTitle(title)
    }


    override fun showTitleImage(needShow: Boolean) {
        setTitle("")
        binding.isLogoVisible = true
    }


    override fun showHomeButton(needShow: Boolean, onClickListener: View.OnClickListener) {
        // The navigation icon is always the menu icon, and tapping it opens the drawer from the
        // start edge.
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_menu_black_24dp)
        binding.toolbar.setNavigationOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
    }

    override fun setOnMenuItemClickListener(onMenuItemClickListener: Toolbar.OnMenuItemClickListener) {
        binding.toolbar.setOnMenuItemClickListener {
            onMenuItemClickListener.onMenuItemClick(it)
        }
    }

    override fun setOnMenuItemClickListener(menuId: Int, onMenuItemClickListener: Toolbar.OnMenuItemClickListener) {
        // Clearing first keeps items from a previous menu from piling up with the new one.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(menuId)
        setOnMenuItemClickListener(onMenuItemClickListener)
        // Dropped before the lookup below so a menu without the cart action keeps no views from an
        // earlier menu.
        counterView = null
        counterTextView = null
        if (binding.toolbar.menu.hasVisibleItems()) {
            if (binding.toolbar.menu.findItem(R.id.m_action_cart) != null) {
                val item = binding.toolbar.menu.findItem(R.id.m_action_cart)
                // A custom action view takes its own clicks rather than firing the toolbar's item
                // listener, so the click is forwarded by hand.
                item.actionView.setOnClickListener {
                    onMenuItemClickListener.onMenuItemClick(item)
                }

                counterView = item.actionView?.findViewById(R.id.ll_counter_view)
                counterTextView = item.actionView?.findViewById(R.id.tv_counter)
                updateCounter()
            }
        }
    }

    private fun updateCounter() {
        // Sums count times price over cart rows; two rows of count 2 at 150 and count 1 at 100
        // give 400, and an empty cart gives 0, which hides the counter.
        cartProductPriceCounter = registry().provideDb().getCartProducts().map { it.count * registry().provideDb().getProductPrice(it.id) }.sum()
        if (cartProductPriceCounter > 0) {
            counterView?.visibility = View.VISIBLE
            counterTextView?.text = "$cartProductPriceCounter"
        } else {
            counterView?.visibility = View.GONE
            counterTextView?.text = ""
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden on every back press, whichever branch follows.
        hideKeyboard()
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // A second back press within two seconds exits the app
            if (doubleBack) {
                // The default Realm instance taken here is closed just before the activity finishes.
                val realm = Realm.getDefaultInstance()
                if (!realm.isClosed) {
                    realm.close()
                }
                // Only this second press within the window reaches the default back handling.
                super.onBackPressed()
                return
            }
            doubleBack = true
            val message = getString(R.string.press_more_to_exit)
            showSnack(message, Snackbar.LENGTH_SHORT)

            // Handler() binds to this thread's looper, so the reset runs on the main thread 2000
            // ms later.
            Handler().postDelayed({ doubleBack = false }, 2000)
        }
    }

}
