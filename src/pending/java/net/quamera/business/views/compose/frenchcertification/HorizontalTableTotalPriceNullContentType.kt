/*
 * Content type function that returns null whatever item it is given.
 */
package net.quamera.business.views.compose.frenchcertification

import kotlin.jvm.functions.Function1

object HorizontalTableTotalPriceNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
