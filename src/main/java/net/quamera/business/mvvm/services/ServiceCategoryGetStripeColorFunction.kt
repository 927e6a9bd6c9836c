/*
 * Function object that maps a service id to its stripe color through utilsResolver; the result can
 * be null.
 */
package net.quamera.business.mvvm.services

import net.quamera.business.mvvm.base.resolvers.UtilsResolver

private class ServiceCategoryGetStripeColorFunction(
    private val utilsResolver: UtilsResolver,
) : (Int?) -> Int? {
    override fun invoke(serviceId: Int?) =
        utilsResolver.getServiceStripeColor(index = serviceId)
}
