/*
 * Bonus reply with a text and a count read from the key bonus, plus the BaseResponse status
 * fields.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

class BonusesResponse(
        val text: String = "",
        @SerializedName("bonus")
        val counter: Int = 0
) : BaseResponse()
