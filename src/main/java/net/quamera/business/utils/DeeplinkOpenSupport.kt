/*
 * Deeplink callback that only delegates to the resolver's openSupport.
 */
package net.quamera.business.utils

import net.quamera.business.mvvm.base.resolvers.UtilsResolver

internal class DeeplinkOpenSupport(val utilsResolver: UtilsResolver) : Function0<Unit> {
    override fun invoke() {
        utilsResolver.openSupport()
    }
}
