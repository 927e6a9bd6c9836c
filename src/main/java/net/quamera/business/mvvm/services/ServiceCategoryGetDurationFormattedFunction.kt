/*
 * Adapts utilsResolver duration formatting to a plain function from an optional duration to text.
 */
package net.quamera.business.mvvm.services

import net.quamera.business.mvvm.base.resolvers.UtilsResolver

private class ServiceCategoryGetDurationFormattedFunction(
    private val utilsResolver: UtilsResolver,
) : (Int?) -> String {
    override fun invoke(duration: Int?) = utilsResolver.getDurationFormatted(
        duration = duration,
    )
}
