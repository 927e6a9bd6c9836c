/*
 * Installs Napier's DebugAntilog only when isDebug is true; otherwise this call sets up no log
 * output.
 */
package net.quamera.kmp.business.onboarding.logic.utils

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

object LogUtils {
    fun initializeLogs(isDebug: Boolean) {
        if (isDebug) {
            Napier.base(DebugAntilog())
        }
    }
}
