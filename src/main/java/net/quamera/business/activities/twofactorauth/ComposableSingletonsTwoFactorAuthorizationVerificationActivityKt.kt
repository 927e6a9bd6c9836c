/*
 * Holds two composable extensions on the two-factor verification view model. Each one starts the
 * view model with an entry object carrying a different screen variant: a verifying state with a
 * fixed code string, or an instant block with a fixed description.
 */
package net.quamera.business.activities.twofactorauth

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationVerificationViewModel

internal val lambdaVerifying: @Composable TwoFactorAuthorizationVerificationViewModel.() -> Unit = {
    start(
        data = TwoFactorAuthorizationVerificationViewModel.EntryDataObject(
            variant = TwoFactorAuthorizationVerificationViewModel.ScreenVariant.Verifying("123456")
        )
    )
}

/**
 * The block message is passed as literal English text, not looked up as a resource.
 */
internal val lambdaInstantBlock: @Composable TwoFactorAuthorizationVerificationViewModel.() -> Unit = {
    start(
        data = TwoFactorAuthorizationVerificationViewModel.EntryDataObject(
            variant = TwoFactorAuthorizationVerificationViewModel.ScreenVariant.InstantBlock(description = "For security reasons, due to two failed attempts to verify the account, further attempts will be blocked for one hour.")
        )
    )
}
