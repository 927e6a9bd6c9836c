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
        // The first preview leaves the view model as supplied. The second starts in the
        // InstantBlock variant, which shows the failure result (the error state).
        return sequenceOf(
            // start
            factory.getMockedViewModelSupplier { },
            // error
            factory.getMockedViewModelSupplier(TwoFactorAuthorizationVerificationViewModel.EntryDataObject(TwoFactorAuthorizationVerificationViewModel.ScreenVariant.InstantBlock("Too many failed attempts. Try again in an hour."))),
        )
    }
}
