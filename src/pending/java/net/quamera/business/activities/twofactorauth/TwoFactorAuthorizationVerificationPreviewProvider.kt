package net.quamera.business.activities.twofactorauth

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationVerificationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TwoFactorAuthorizationVerificationPreviewProvider :
    BasePreviewProvider<TwoFactorAuthorizationVerificationViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<TwoFactorAuthorizationVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable (() -> TwoFactorAuthorizationVerificationViewModel)> {
        // The first preview leaves the view model as supplied. The second presses verify with
        // nothing else set up and is listed as the error state.
        return sequenceOf(
            // start
            factory.getMockedViewModelSupplier { },
            // error
            factory.getMockedViewModelSupplier { onVerifyClick() },
        )
    }
}
