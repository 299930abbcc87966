/*
 * Holds one code string; its default lets it be built without arguments.
 */
package ru.norlavo.aponec.entity

data class SmsCode(val code: String = "")
