/*
 * Builds a full image address by prepending the registry's server URL to localUrl.
 */
package ru.norlavo.aponec.mappers

import ru.norlavo.aponec.Registry

object ImageMapper {
    @JvmStatic
    fun imagePath(localUrl: String): String {
        return Registry.registry().provideServerUrl() + localUrl
    }
}
