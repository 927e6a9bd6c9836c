/*
 * Installs a debug Napier logger only when isDebug is true; otherwise none is set.
 */
package net.quamera.kmp.business.onboarding

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

object LogUtils {
    fun initializeLogs(isDebug: Boolean) {
        if (isDebug) {
            Napier.base(DebugAntilog())
        }
    }
}
