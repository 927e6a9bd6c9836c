/*
 * Handles an empty response by doing nothing and returning Unit.
 */
package net.quamera.business.mvvm.staffers

import net.quamera.business.lib.connection.response.business.EmptyResponse

internal object PutPermissionOverridesResponseIgnored : (EmptyResponse) -> Unit {
    override fun invoke(it: EmptyResponse): Unit = Unit
}
