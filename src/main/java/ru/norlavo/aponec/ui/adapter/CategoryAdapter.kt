/*
 * Lists categories with one of two row layouts chosen once per adapter by CategoryType: MAIN uses
 * item_category_main, SELF (the default) uses item_category. Both kinds of row show the category
 * image and title and forward taps, with the item and its bound position, to onItemClickListener.
 */
package ru.norlavo.aponec.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import ru.norlavo.aponec.R
import ru.norlavo.aponec.db.models.Category
import ru.norlavo.aponec.mappers.ImageMapper
import ru.norlavo.aponec.ui.viewholder.CategoryMainViewHolder
import ru.norlavo.aponec.ui.viewholder.CategoryViewHolder

class CategoryAdapter(context: Context,
                      items: List<Category> = ArrayList(),
                      private val categoryType: CategoryType = CategoryType.SELF)
    : BaseAdapter<Category>(context, items) {
    /**
     * viewType is ignored, so every row in one adapter shares a layout; for example an adapter
     * built with MAIN never creates a CategoryViewHolder.
     */
    override fun createViewHolder(viewType: Int): RecyclerView.ViewHolder {
        return when (this.categoryType) {
            CategoryType.MAIN -> createCategoryMainViewHolder()
            CategoryType.SELF -> createCategoryViewHolder()
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, itemData: Category, position: Int) {
        // Dispatches by holder class; a holder of any other type is left unbound.
        when (holder) {
            is CategoryViewHolder -> bindCategoryViewHolder(holder, itemData, position)
            is CategoryMainViewHolder -> bindCategoryMainViewHolder(holder, itemData, position)
        }
    }

    private fun createCategoryMainViewHolder(): CategoryMainViewHolder =
            CategoryMainViewHolder(createView(R.layout.item_category_main))

    private fun bindCategoryMainViewHolder(viewHolder: CategoryMainViewHolder, item: Category, position: Int) {
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClicked(item, position)
        }
        viewHolder.binding.apply {
            // The image path comes from the tv_foto field through ImageMapper, the same as in the
            // SELF row.
            imagePath = ImageMapper.imagePath(item.tv_foto)
            title = item.pagetitle
        }
    }

    private fun createCategoryViewHolder(): CategoryViewHolder =
            CategoryViewHolder(createView(R.layout.item_category))

    private fun bindCategoryViewHolder(viewHolder: CategoryViewHolder, item: Category, position: Int) {
        viewHolder.itemView.setOnClickListener {
            onItemClickListener?.onItemClicked(item, position)
        }
        viewHolder.binding.apply {
            imagePath = ImageMapper.imagePath(item.tv_foto)
            title = item.pagetitle
        }
    }

    /**
     * Fixed per adapter through the constructor, so it gives no per-item variation.
     */
    enum class CategoryType {
        MAIN,
        SELF
    }
}
