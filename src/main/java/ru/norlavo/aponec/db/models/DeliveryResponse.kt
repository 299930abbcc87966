/*
 * Gson target for a response whose "rows" array fills deliveryList, alongside total.
 */
package ru.norlavo.aponec.db.models

import com.google.gson.annotations.SerializedName

data class DeliveryResponse(
        @SerializedName ("rows")
        val deliveryList: List<Delivery> = ArrayList(),
        val total:Int = 0)
