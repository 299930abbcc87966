/*
 * Holds Action items read from the JSON key rows, plus a total; they default to an empty list and
 * zero.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

import ru.norlavo.aponec.db.models.Action

data class ActionsResponse(
        @SerializedName("rows")
        val actions: List<Action> = arrayListOf(),
        val total: Int = 0
)
