/*
 * Holds one category row together with its ItemCategoryBinding, which is bound from the row view
 * when the holder is created.
 */
package ru.norlavo.aponec.ui.viewholder

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.View

import ru.norlavo.aponec.databinding.ItemCategoryBinding

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemCategoryBinding

    init {
        binding = DataBindingUtil.bind(view)
    }
}
