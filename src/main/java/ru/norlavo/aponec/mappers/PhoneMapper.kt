/*
 * Prefixes a phone lacking a leading plus with a fixed code, e.g. "123" becomes "+78452123".
 */
package ru.norlavo.aponec.mappers

object PhoneMapper {
    fun callablePhone(phone: String): String {
        return (if (phone.startsWith("+")) "" else "+78452") + phone
    }
}
