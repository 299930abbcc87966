/*
 * Reads the stored dark-theme flag on every access and exposes it statically to Java callers.
 */
package ru.norlavo.aponec.utils

import ru.norlavo.aponec.Registry

object ThemeUtils {

    @JvmStatic
    val isDark: Boolean
        get() = Registry.registry().providePreference().isThemeDark()

}
