/*
 * Holds one main-category row together with its ItemCategoryMainBinding, which is bound from the
 * row view when the holder is created.
 */
package ru.norlavo.aponec.ui.viewholder

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.View

import ru.norlavo.aponec.databinding.ItemCategoryMainBinding

class CategoryMainViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemCategoryMainBinding

    init {
        binding = DataBindingUtil.bind(view)
    }
}
