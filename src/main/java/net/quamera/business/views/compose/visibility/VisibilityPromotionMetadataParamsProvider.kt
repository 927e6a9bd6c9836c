/*
 * Supplies Compose previews with a single metadata parameter set built from the mocked current
 * plan, so previews go through the same create path as live plan data.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.visibility.MockedVisibilityPromotionHelper
import kotlin.sequences.Sequence

internal class VisibilityPromotionMetadataParamsProvider : PreviewParameterProvider<VisibilityPromotionMetadataParams> {

    override val values: Sequence<VisibilityPromotionMetadataParams> = sequenceOf(
        VisibilityPromotionMetadataParams.create(MockedVisibilityPromotionHelper.MOCK_CURRENT_PLAN)
    )

}
