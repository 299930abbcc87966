/*
 * Supplies a RecyclerView adapter over a replaceable list and leaves view holder creation and
 * binding to subclasses. onCreateViewHolder records the parent group before it delegates to
 * createViewHolder, so a subclass can call createView from there. onBindViewHolder looks up the
 * item at the position and hands it to bindViewHolder.
 */
package a.evtuh.corelin.ui.adapters

import a.evtuh.corelin.ui.callbacks.OnItemClickListener
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseAdapterCore<T>(
    val context: Context,
    private var items: List<T> = ArrayList<T>(),
    private val inflater: LayoutInflater = LayoutInflater.from(context)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var parent: ViewGroup? = null

    var recyclerView: RecyclerView? = null

    var onItemClickListener: OnItemClickListener<T>? = null

    abstract fun createViewHolder(viewType: Int): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder?, itemData: T, position: Int)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) = bindViewHolder(holder, getItem(position), position)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        return createViewHolder(viewType)
    }

    /**
     * Inflates against the parent saved by the latest onCreateViewHolder without attaching to it,
     * so the layout params from the XML root still apply; before any such call the parent is null.
     */
    fun createView(layoutRes: Int): View {
        return inflater.inflate(layoutRes, parent, false)
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    /**
     * Swaps in the new list reference and redraws every row, with no diffing.
     */
    fun updateItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getPositionOfItem(item: T): Int {
        return items.indexOf(item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView?) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView?) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
