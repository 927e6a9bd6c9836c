/*
 * Holds the settings for a general listing row; every slot is nullable or defaulted, and null
 * means that slot is absent. It also defines the vertical alignment choices and the kinds of end
 * element.
 */
package net.quamera.common.ui.listings

import androidx.compose.ui.Alignment
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.BasicCheckboxParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Defaults to Top alignment, whereas the checkbox and radio row params in this package default to
 * Center.
 */
data class ListingBasicParams(
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val verticalAlign: VerticalAlign = VerticalAlign.Top,
    val dragVisible: Boolean = false,
    val startIcon: ClickableContent<IconParams>? = null,
    val avatarParams: AvatarParams.Medium? = null,
    val checkboxParams: BasicCheckboxParams? = null,
    val radioParams: RadioParams? = null,
    val mainTextsParams: TextsParams? = null,
    val additionalTextsParams: TextsParams? = null,
    val mainBadgeParams: BadgeParams? = null,
    val additionalBadgeParams: BadgeParams? = null,
    val buttonParams: ActionButtonParams? = null,
    val toggleParams: ToggleParams? = null,
    val endIcon: ClickableContent<IconParams>? = null,
    val endElement: EndElement? = null,
    val bottomLineVisible: Boolean = true,
    val onClick: (() -> Unit)? = null,
) {
    /**
     * Each constant carries in value the Compose Alignment.Vertical it stands for.
     */
    enum class VerticalAlign(val value: Alignment.Vertical) {
        Top(Alignment.Top),
        Center(Alignment.CenterVertically)
    }

    /**
     * Sealed, so a when over it must handle all three kinds. endElement holds at most one of them
     * and is separate from endIcon.
     */
    sealed interface EndElement {
        data class CheckBox(val params: CheckboxParams) : EndElement
        data class Radio(val params: RadioParams) : EndElement
        data class Icon(val params: ClickableContent<IconParams>) : EndElement
    }

    /**
     * Empty, but its presence allows extension functions on ListingBasicParams.Companion.
     */
    companion object {
    }
}
