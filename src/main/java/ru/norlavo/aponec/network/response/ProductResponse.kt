/*
 * Holds Product items from the JSON key rows, defaulting to an empty list; it has no total.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

import ru.norlavo.aponec.db.models.Product

data class ProductResponse(
        @SerializedName("rows")
        val products: List<Product> = arrayListOf()
)
