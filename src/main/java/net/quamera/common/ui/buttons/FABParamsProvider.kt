/*
 * Supplies 18 icon-only FAB samples: every colour in every size, first enabled and then disabled.
 * All of them start from basicParams, a Small black button with a plus icon, and each sample
 * changes it through copy.
 */
package net.quamera.common.ui.buttons

import net.quamera.common.ui.R
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.IconParams

internal class FABParamsProvider : PreviewParameterProvider<FABParams> {

    /**
     * Text is null, so every sample is icon-only. The preview adds the text variants itself.
     */
    private val basicParams = FABParams(
        icon = IconParams(R.drawable.plus),
        onClick = {},
    )

    /**
     * Derived from basicParams, so the disabled block differs from the enabled one only in the
     * flag.
     */
    private val disabledParams = basicParams.copy(enabled = false)

    /**
     * Order is enabled before disabled, then Black, White, Facebook, then ExtraSmall, Small,
     * Large. 2 × 3 × 3 = 18 entries, and the entry without a size copy is the Small one.
     */
    override val values = sequenceOf(
        // enabled, black
        basicParams.copy(size = FABParams.Size.ExtraSmall),
        basicParams,
        basicParams.copy(size = FABParams.Size.Large),
        // enabled, white
        basicParams.copy(size = FABParams.Size.ExtraSmall, color = FABParams.Color.White),
        basicParams.copy(color = FABParams.Color.White),
        basicParams.copy(size = FABParams.Size.Large, color = FABParams.Color.White),
        // enabled, facebook
        basicParams.copy(size = FABParams.Size.ExtraSmall, color = FABParams.Color.Facebook),
        basicParams.copy(color = FABParams.Color.Facebook),
        basicParams.copy(size = FABParams.Size.Large, color = FABParams.Color.Facebook),
        // disabled, black
        disabledParams.copy(size = FABParams.Size.ExtraSmall),
        disabledParams,
        disabledParams.copy(size = FABParams.Size.Large),
        // disabled, white
        disabledParams.copy(size = FABParams.Size.ExtraSmall, color = FABParams.Color.White),
        disabledParams.copy(color = FABParams.Color.White),
        disabledParams.copy(size = FABParams.Size.Large, color = FABParams.Color.White),
        // disabled, facebook
        disabledParams.copy(size = FABParams.Size.ExtraSmall, color = FABParams.Color.Facebook),
        disabledParams.copy(color = FABParams.Color.Facebook),
        disabledParams.copy(size = FABParams.Size.Large, color = FABParams.Color.Facebook),
    )
}
