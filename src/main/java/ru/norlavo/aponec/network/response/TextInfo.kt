/*
 * Maps the key description to bonusText and introtext to registerText; neither has a default
 * value.
 */
package ru.norlavo.aponec.network.response

import com.google.gson.annotations.SerializedName

class TextInfo
(
        @SerializedName("description")
        val bonusText: String,
        @SerializedName("introtext")
        val registerText: String
)
