/*
 * Reports whether online gift card sales are on; a missing config or null flag counts as off.
 */
package net.quamera.business.utils

import net.quamera.business.mvvm.base.resolvers.CacheResolver

object GiftCardsUtils {

    fun areOnlineGiftCardsEnabled(cacheResolver: CacheResolver): Boolean =
        cacheResolver.getConfig()?.vouchersOnlineSale == true

}
