/*
 * Hosts one fragment under a toolbar set up from the launch Bundle. initToolbar, called from
 * BaseActivity.onCreate, reads the ToolbarSegment stored under FRAGMENT_TOOLBAR and applies its
 * title, back button, icon and style. afterCreate then builds the fragment for fragmentCode
 * through FragmentSwitcher, gives it fragmentArguments and places it in R.id.container. The hosted
 * fragment can change the toolbar through the ToolbarCallback methods, which set the title, the
 * back button, the menu and the menu click listener.
 */
package ru.norlavo.aponec.ui.activity

import a.evtuh.corelin.entity.ui.ToolbarSegment
import a.evtuh.corelin.enums.ToolbarStyle
import a.evtuh.corelin.routers.BaseRouter.Companion.FRAGMENT_TOOLBAR
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.ActivityFragmentBinding
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.ui.callbacks.ToolbarCallback

open class FragmentActivity : BaseActivity<ActivityFragmentBinding>(), ToolbarCallback {

    override fun getLayoutId() = R.layout.activity_fragment

    override fun initToolbar() {
        // A missing key, or a value that is not a ToolbarSegment, gives null; the toolbar then
        // stays as the layout defines it.
        val toolbarSegment = params.getParcelable<Parcelable>(FRAGMENT_TOOLBAR) as? ToolbarSegment
        if (toolbarSegment != null) {
            setTitle(toolbarSegment.title)
            showHomeButton(toolbarSegment.isBackButton, View.OnClickListener { back() })
            // This runs after showHomeButton because that call sets the default arrow. A segment
            // icon id of 0 keeps the default.
            if (toolbarSegment.isBackButton && toolbarSegment.backButtonIconId != 0) {
                binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, toolbarSegment.backButtonIconId)
            }
            setToolbarStyle(toolbarSegment.toolbarStyle)
        }
    }

    override fun setTitle(title: String) {
        binding.titleText = title
    }

    override fun showHomeButton(needShow: Boolean, onClickListener: View.OnClickListener) {
        // Hiding the button clears both the icon and the click listener, so a hidden button cannot
        // still fire back().
        binding.toolbar.navigationIcon = if (needShow) ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp) else null
        binding.toolbar.setNavigationOnClickListener(if (needShow) onClickListener else null)
    }

    private fun setToolbarStyle(toolbarStyle: ToolbarStyle) {
        when(toolbarStyle) {
            // With TRANSPARENT, the container is reset to fill its parent with a top margin of 0.
            // All other styles keep the layout's own params.
            ToolbarStyle.TRANSPARENT -> binding.container.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                topMargin = 0
            }
            else -> {}
        }
    }

    override fun showTitleImage(needShow: Boolean) {}

    override fun setOnMenuItemClickListener(onMenuItemClickListener: Toolbar.OnMenuItemClickListener) {
        binding.toolbar.setOnMenuItemClickListener(onMenuItemClickListener)
    }

    override fun setOnMenuItemClickListener(menuId: Int, onMenuItemClickListener: Toolbar.OnMenuItemClickListener) {
        // The menu is cleared before inflating, so items from an earlier menu do not pile up with
        // the new ones.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(menuId)
        setOnMenuItemClickListener(onMenuItemClickListener)
    }

    override fun fragmentContentId() = R.id.container

    override fun afterCreate() {
        changeContent(FragmentSwitcher.getFragmentByCode(fragmentCode).apply { arguments = fragmentArguments }, false)
    }
}
