/*
 * Gson maps the JSON keys link_attributes and tv_zakazprinyat onto two strings that default to
 * empty.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

data class AcceptResponse
(
        @SerializedName("link_attributes")
        var orderAcceptPhone: String = "",
        @SerializedName("tv_zakazprinyat")
        var orderAcceptText: String = ""
)
