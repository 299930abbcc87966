/*
 * Toolbar operations a screen asks its host to perform: setting the title from a resource or text,
 * showing the title image or home button, and handling menu item clicks.
 */
package ru.norlavo.aponec.ui.callbacks

import android.support.annotation.MenuRes
import android.support.annotation.StringRes
import android.support.v7.widget.Toolbar
import android.view.View

interface ToolbarCallback {
    fun setTitle(@StringRes titleId: Int)
    fun setTitle(title: String)
    fun showTitleImage(needShow: Boolean)
    fun showHomeButton(needShow: Boolean, onClickListener: View.OnClickListener)
    fun setOnMenuItemClickListener(@MenuRes menuId: Int, onMenuItemClickListener: Toolbar.OnMenuItemClickListener)
    fun setOnMenuItemClickListener(onMenuItemClickListener: Toolbar.OnMenuItemClickListener)
}
