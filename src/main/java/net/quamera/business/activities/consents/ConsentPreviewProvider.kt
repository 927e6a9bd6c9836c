/*
 * Supplies two mocked consent view models for previews, each set up by an init action from
 * ConsentPreviewActions. The first gets its own request resolver with the save request mocked, and
 * its action types into field zero and then clicks agree. The second passes no resolver, and its
 * action ends with a checked checkbox.
 */
package net.quamera.business.activities.consents

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.consents.ConsentMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.consents.ConsentViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ConsentPreviewProvider : BasePreviewProvider<ConsentViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ConsentViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ConsentViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // The save request is mocked for the code of the mocked consent's first field; the
                // safe calls pass null when there are no fields.
                ConsentMocked.mockSaveConsentRequest(
                    this,
                    ConsentMocked.getConsent().fields?.get(0)?.code
                )
            },
            viewModelInit = ConsentPreviewActions.agreedWithText
        ),
        factory.getMockedViewModelSupplier(
            viewModelInit = ConsentPreviewActions.checkboxCheckedWithText
        ),
    )

}
