/*
 * Wraps AcceptResponse entries from the JSON key rows with a total, defaulting to an empty list
 * and zero.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

data class OrderAcceptResponse
(
        @SerializedName("rows")
        val orderAcceptList: List<AcceptResponse> = arrayListOf(),
        val total: Int = 0
)
