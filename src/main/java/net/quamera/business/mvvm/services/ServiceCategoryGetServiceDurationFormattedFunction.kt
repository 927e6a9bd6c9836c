/*
 * Function object that turns a list of service variants into formatted duration text through
 * utilsResolver.
 */
package net.quamera.business.mvvm.services

import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.mvvm.base.resolvers.UtilsResolver

private class ServiceCategoryGetServiceDurationFormattedFunction(
    private val utilsResolver: UtilsResolver,
) : (List<Variant>) -> String {
    override fun invoke(variants: List<Variant>) = utilsResolver.getServiceDurationFormatted(
        variants = variants,
    )
}
