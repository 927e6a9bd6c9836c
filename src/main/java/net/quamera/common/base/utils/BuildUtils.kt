package net.quamera.common.base.utils

/**
 * Holds the app's build flavour for modules that cannot read the app's BuildConfig.
 */
object BuildUtils {

    private var debug = false

    @JvmStatic
    fun init(isDebug: Boolean) {
        debug = isDebug
    }

    @JvmStatic
    fun isDebug(): Boolean = debug
}
