/*
 * Opens the account deletion screen from the held activity when invoked, as a no-argument action.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.accountdeletion.AccountDeletionViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver

private class OpenAccountDeletion(
    private val activity: BaseActivity,
    private val cacheResolver: CacheResolver,
    private val externalToolsResolver: ExternalToolsResolver,
) : () -> Unit {

    override fun invoke() {
        // The entry data comes from the settings-or-fallback factory, which receives both
        // resolvers this class holds.
        activity.navigateTo(
            AccountDeletionViewModel.getEntryDataObjectForSettingsOrFallback(
                cacheResolver = cacheResolver,
                externalToolsResolver = externalToolsResolver,
            )
        )
    }
}
