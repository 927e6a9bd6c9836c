/*
 * Wraps ProfileScreenTopContent as a no-argument composable function object; params are fixed at
 * construction, so each invocation renders with the same params.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import net.quamera.business.views.compose.profile.ProfileScreenTopContent
import net.quamera.business.views.compose.profile.ProfileScreenTopContentParams

internal class ProfileScreenTopContentLambda(
    private val params: ProfileScreenTopContentParams
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ProfileScreenTopContent(params)
    }

}
