/*
 * Holds Cafe items from the JSON key rows and a total, defaulting to an empty list and zero.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

import ru.norlavo.aponec.db.models.Cafe

data class CafeResponse(
        @SerializedName("rows")
        val cafeList: List<Cafe> = arrayListOf(),
        val total: Int = 0
)
