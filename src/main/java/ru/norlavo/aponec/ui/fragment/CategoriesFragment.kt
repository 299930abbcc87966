/*
 * Shows the main categories as a vertical list with dividers and, when a row is tapped, opens the
 * product list for that category. The categories are read once, when the fragment object is built.
 * afterCreate hands them to initRecyclerView, which wires the RecyclerView on the first call and
 * afterwards only passes new items. The fragment is itself the adapter's click listener, so taps
 * come back to onItemClicked.
 */
package ru.norlavo.aponec.ui.fragment

import a.evtuh.corelin.ui.callbacks.OnItemClickListener

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar

import io.realm.RealmResults

import ru.norlavo.aponec.R
import ru.norlavo.aponec.Registry
import ru.norlavo.aponec.databinding.FragmentListBinding
import ru.norlavo.aponec.db.models.Category
import ru.norlavo.aponec.router.FragmentSwitcher
import ru.norlavo.aponec.router.Router
import ru.norlavo.aponec.ui.adapter.CategoryAdapter

class CategoriesFragment : BaseFragment<FragmentListBinding>(), OnItemClickListener<Category> {

    /**
     * Null until the first initRecyclerView call; whether it is set decides between first setup
     * and a refresh.
     */
    var adapter: CategoryAdapter? = null
    /**
     * Queried when the fragment object is constructed, before any view or binding exists.
     */
    var items: RealmResults<Category> = Registry.registry().provideDb().getMainCategories()

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    override fun afterCreate() {
        setTitle(R.string.title_category)
        setOnMenuItemClickListener(R.menu.empty, Toolbar.OnMenuItemClickListener { item -> false })
        initRecyclerView(items)
        log(text = "categorise = $items")
    }

    private fun initRecyclerView (items: List<Category> = ArrayList()) {
        if (adapter == null) {
            // context!! throws if the fragment is not attached when the adapter is first made.
            adapter = CategoryAdapter(context!!, items)
            adapter?.onItemClickListener = this

            binding.rvList.layoutManager = LinearLayoutManager(context)
            binding.rvList.adapter = adapter
            // The divider is added only on first setup; adding it on every refresh would stack
            // another divider each time.
            binding.rvList.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        } else {
            adapter?.updateItems(items)
        }
    }

    override fun onItemClicked(item: Category, position: Int) {
        val title = item.pagetitle
        // The chosen category's id travels in the Bundle under
        // ProductListFragment.CATEGORY_ID_FIELD, and its pagetitle becomes the screen title.
        router.openProductActivity(Router.MAIN_ACTIVITY, title, FragmentSwitcher.FRAGMENT_PRODUCT_LIST_CODE, Bundle().apply { putLong(ProductListFragment.CATEGORY_ID_FIELD, item.id) })
    }
}
