/*
 * Stores a Double version in long-typed application storage as its raw bit pattern and converts it
 * back on read. The read falls back to -1.0 when nothing has been stored.
 */
package net.quamera.business.utils

import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication

object QuameraWidgetUtils {

    @JvmStatic
    fun setWidgetBusinessVersion(version: Double) {
        QuameraApplication.commitLong("widget_business_version_double", version.toRawBits())
    }

    @JvmStatic
    fun getWidgetBusinessVersion(): Double {
        return QuameraApplication.getLong("widget_business_version_double", (-1.0).toBits())
            .let { Double.fromBits(it) }
    }

}
