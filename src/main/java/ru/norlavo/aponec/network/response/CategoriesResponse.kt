/*
 * Holds Category items from the JSON key rows; unlike the cafe and action lists, it has no total
 * field.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

import ru.norlavo.aponec.db.models.Category

data class CategoriesResponse(
        @SerializedName("rows")
        val categories: List<Category> = arrayListOf()
)
