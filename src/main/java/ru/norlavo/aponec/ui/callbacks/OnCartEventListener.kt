/*
 * Reports cart additions and removals; ProductDialog passes true to request refreshed data.
 */
package ru.norlavo.aponec.ui.callbacks

import ru.norlavo.aponec.db.models.Product

interface OnCartEventListener {
    fun onAddToCart(item: Product, needUpdateData: Boolean = false)
    fun onRemoveFromCart(item: Product, needUpdateData: Boolean = false)
}
