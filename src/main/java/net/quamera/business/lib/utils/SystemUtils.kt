/*
 * Reads the device's Android release version and builds a device description from its manufacturer
 * and model.
 */
package net.quamera.business.lib.utils

import android.os.Build

object SystemUtils {

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getDeviceDescription(): String = StringUtils.format2ValuesWithSpace(Build.MANUFACTURER, Build.MODEL)

}
