/*
 * Reports a clicked list item together with its adapter position.
 */
package a.evtuh.corelin.ui.callbacks

interface OnItemClickListener<T> {
    fun onItemClicked(item: T, position: Int)
}
