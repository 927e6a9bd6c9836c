/*
 * Runs a root check through the RootBeer library with its logging off and keeps the result in a
 * flag that only this object can set.
 */
package net.quamera.business.utils

import com.scottyab.rootbeer.RootBeer
import net.quamera.business.activities.base.BaseActivity

object RootUtils {

    /**
     * Stays false until determineDeviceRootedState runs, and any exception thrown during the check
     * also leaves it false.
     */
    var isRooted: Boolean = false
        private set

    @JvmStatic
    fun determineDeviceRootedState(activity: BaseActivity) {
        isRooted = runCatching {
            val rootBeer = RootBeer(activity).apply {
                setLogging(false)
            }
            rootBeer.isRooted
        }
        .getOrElse { false }
    }

}
