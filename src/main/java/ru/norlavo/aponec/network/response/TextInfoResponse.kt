/*
 * Gson response whose JSON "rows" array fills infos, which defaults to an empty list.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

class TextInfoResponse(
        @SerializedName("rows")
        val infos: ArrayList<TextInfo> = arrayListOf()
) : BaseResponse()
