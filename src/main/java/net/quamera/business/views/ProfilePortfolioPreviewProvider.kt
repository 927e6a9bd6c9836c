/*
 * Supplies Compose preview tooling with parameter sets built by a mocked helper, one for each of
 * the four combinations of its two boolean arguments, so ProfilePortfolioViewContent can be
 * previewed in every variant.
 */
package net.quamera.business.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.portfolio.MockedProfilePortfolioViewHelper

internal class ProfilePortfolioPreviewProvider : PreviewParameterProvider<ProfilePortfolioView.Params> {
    override val values = sequenceOf(
        MockedProfilePortfolioViewHelper.createParams(false, true),
        MockedProfilePortfolioViewHelper.createParams(true, true),
        MockedProfilePortfolioViewHelper.createParams(false, false),
        MockedProfilePortfolioViewHelper.createParams(true, false)
    )
}
