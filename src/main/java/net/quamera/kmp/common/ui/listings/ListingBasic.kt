/*
 * Builds list rows for a Compose UI: ListingBasic lays out one horizontal row from a set of
 * optional slots in ListingBasicParams, drawing each slot only when its params are present, always
 * in the same left-to-right order. The row's own click target is picked from the row callback or
 * the checkbox callbacks, so tapping anywhere on the row can stand in for tapping a checkbox.
 * ListingBasicOption and ListingBasicCheckbox hold no state of their own: each turns its narrower
 * params into a ListingBasicParams and hands it to ListingBasic. The preview functions render
 * sample configurations, including the same row at three font scales.
 */
package net.quamera.kmp.common.ui.listings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.control_chevron_right_small
import lanlevik.lanlevik_ui.generated.resources.control_heart_fill_on
import lanlevik.lanlevik_ui.generated.resources.control_help_circle_fill_off
import lanlevik.lanlevik_ui.generated.resources.control_tick_circle_fill_off
import lanlevik.lanlevik_ui.generated.resources.control_warning_circle_fill_on
import lanlevik.lanlevik_ui.generated.resources.control_warning_large
import lanlevik.lanlevik_ui.generated.resources.misc_discount
import lanlevik.lanlevik_ui.generated.resources.misc_light
import lanlevik.lanlevik_ui.generated.resources.users_group_users_group

import net.quamera.kmp.common.ui.Avatar
import net.quamera.kmp.common.ui.AvatarParams
import net.quamera.kmp.common.ui.buttons.ActionButton
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.controls.Checkbox
import net.quamera.kmp.common.ui.controls.CheckboxParams
import net.quamera.kmp.common.ui.controls.Toggle
import net.quamera.kmp.common.ui.controls.ToggleParams
import net.quamera.kmp.common.ui.controls.TriStateCheckbox
import net.quamera.kmp.common.ui.controls.TriStateCheckboxParams
import net.quamera.kmp.common.ui.textindicators.BadgeParams
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.BackgroundParams
import net.quamera.kmp.common.ui.utils.QuameraColor
import net.quamera.kmp.common.ui.utils.QuameraTextStyle
import net.quamera.kmp.common.ui.utils.BorderParams
import net.quamera.kmp.common.ui.utils.ClickableContent
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.IconWithOptionalBackground
import net.quamera.kmp.common.ui.utils.IndicatorType
import net.quamera.kmp.common.ui.utils.drawBottomLine
import net.quamera.kmp.common.ui.utils.clickableIfNotNull

@Composable
fun ListingBasic(
    params: ListingBasicParams,
    modifier: Modifier = Modifier,
) {
    // Picks one click handler for the whole row, checked in priority order. An explicit onClick
    // wins. Otherwise an enabled leading checkbox makes the row call that checkbox's onClick.
    // Otherwise an end element passes the onClick of an end CheckBox, but only when it is enabled,
    // and null for an Icon end element or a disabled one. Example: onClick = null, checkboxParams
    // = null, endElement = CheckBox(enabled) gives a row whose tap calls that end checkbox's
    // onClick. With all of these absent, the plain Modifier leaves the row not clickable.
    val clickableModifier = when {
        params.onClick != null -> Modifier.clickable(onClick = { params.onClick.invoke() })
        // Comparing with true rejects both a null checkboxParams and a disabled checkbox. A
        // disabled leading checkbox therefore skips this branch and can fall through to the
        // end-element branch.
        params.checkboxParams?.enabled == true -> Modifier.clickable(onClick = { params.checkboxParams.onClick() })
        params.endElement != null -> Modifier.clickableIfNotNull(
            onClick = (params.endElement as? ListingBasicParams.EndElement.CheckBox)?.params?.takeIf { it.enabled }?.onClick
        )
        else -> Modifier
    }
    // The click modifier comes before the caller's modifier, and the bottom line comes before the
    // padding. The line is therefore drawn against bounds that include the vertical padding.
    // spacedBy puts 16.dp only between children that are actually emitted, so absent slots leave
    // no gaps.
    Row(
        modifier = clickableModifier
            .then(modifier)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary,
                isNeeded = params.bottomLineVisible
            )
            .padding(vertical = params.verticalPadding.value)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = params.verticalAlign.value,
    ) {
        if (params.dragVisible) {
            // Drag handle is not drawn
        }
        // A leading checkbox is always the first visible child. A plain CheckboxParams draws a
        // two-state Checkbox, and a TriStateCheckboxParams draws a TriStateCheckbox.
        when (val param = params.checkboxParams) {
            null -> Unit
            is CheckboxParams -> Checkbox(params = param)
            is TriStateCheckboxParams -> TriStateCheckbox(params = param)
        }
        if (params.startIcon != null) {
            IconWithOptionalBackground(
                icon = params.startIcon,
                modifier = Modifier.testTag("listing_start_icon")
            )
        }
        if (params.avatarParams != null) {
            Avatar(params = params.avatarParams)
        }
        // weight(1f) makes the main texts take all width left over by the other children. That
        // pushes the badges, button, additional texts, toggle and end items to the trailing edge.
        // When mainTextsParams is null, no child is weighted and those items sit right after the
        // leading ones.
        if (params.mainTextsParams != null) {
            ListingTexts(
                params = params.mainTextsParams,
                modifier = Modifier.weight(1f),
                line1Modifier = Modifier.testTag("listing_text_1"),
                line2Modifier = Modifier.testTag("listing_text_2")
            )
        }
        // Called on every recomposition, with no null check here, even when both badge params are
        // null.
        ListingBadges(
            primaryParams = params.mainBadgeParams,
            secondaryParams = params.additionalBadgeParams
        )
        if (params.buttonParams != null) {
            ActionButton(params = params.buttonParams)
        }
        // The additional texts get no weight, so they take only their measured width beside the
        // weighted main texts.
        if (params.additionalTextsParams != null) {
            ListingTexts(
                params = params.additionalTextsParams,
                line1Modifier = Modifier.testTag("listing_additional_text_1"),
                line2Modifier = Modifier.testTag("listing_additional_text_2")
            )
        }
        if (params.toggleParams != null) {
            Toggle(params = params.toggleParams)
        }
        // endIcon and endElement can both be shown, endIcon first. The test tags
        // "listing_end_icon_1" and "listing_end_icon_2" tell them apart.
        if (params.endIcon != null) {
            IconWithOptionalBackground(
                icon = params.endIcon,
                modifier = Modifier.testTag("listing_end_icon_1"),
            )
        }
        // An end CheckBox is drawn from the same params whose onClick the row may also use as its
        // click target (see the clickable choice above). An Icon end element gets no row-level
        // click.
        when (val param = params.endElement) {
            null -> Unit
            is ListingBasicParams.EndElement.CheckBox -> Checkbox(params = param.params)
            is ListingBasicParams.EndElement.Icon -> IconWithOptionalBackground(
                icon = param.params,
                modifier = Modifier.testTag("listing_end_icon_2"),
            )
        }
    }
}

/**
 * Fills every slot at once to show the full order and spacing. Because onClick is set, a tap on
 * the row goes to that callback and not to the checkbox.
 */
@Preview
@Composable
fun ListingBasicPreview() {
    val verticalPadding = ListingVerticalPadding.Dp16
    val verticalAlign = ListingBasicParams.VerticalAlign.Center
    val dragVisible = true
    val startIcon = ClickableContent(
        IconParams(
            iconId = Res.drawable.control_heart_fill_on,
            iconTint = QuameraColor.ContentSecondary,
            backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundSecondary)
        )
    )
    val avatarParams = AvatarParams.Medium(
        content = AvatarParams.AvatarContent.Icon(Res.drawable.users_group_users_group),
        style = AvatarParams.Style.BASIC,
        onClick = {}
    )
    val checkboxParams = CheckboxParams(
        checked = true,
        onClick = {}
    )
    val mainTextsParams = TextsParams(
        line1 = TextParams.Basic(
            text = "Main Line1",
            style = QuameraTextStyle.LabelM
        ),
        line2 = TextParams.Basic(
            text = "Main Line2",
            style = QuameraTextStyle.ParagraphL
        ),
    )
    val additionalTextsParams = TextsParams(
        line1 = TextParams.Basic(
            text = "Additional Line1",
            style = QuameraTextStyle.LabelM
        ),
        line2 = TextParams.Basic(
            text = "Additional Line2",
            style = QuameraTextStyle.ParagraphL
        ),
    )
    val mainBadgeParams = BadgeParams(
        text = "Badge",
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.Small,
        startIcon = Res.drawable.misc_discount
    )
    val additionalBadgeParams = BadgeParams(
        text = "Long badge",
        style = BadgeParams.Style.Negative,
        size = BadgeParams.Size.Small,
        startIcon = Res.drawable.control_warning_large
    )
    val buttonParams = ActionButtonParams.createSecondary(
        content = ActionButtonParams.Content.Text("Button"),
        color = ActionButtonParams.SecondaryColor.White,
        size = ActionButtonParams.Size.Small,
        onClick = {}
    )
    val toggleParams = ToggleParams(
        checked = true,
        size = ToggleParams.Size.Large,
        label = "Toggle",
        onCheckedChange = {}
    )
    val endIcon = ClickableContent(
        IconParams(
            iconId = Res.drawable.control_chevron_right_small,
            iconTint = QuameraColor.ContentPrimary
        )
    )
    val endElement = ListingBasicParams.EndElement.Icon(
        ClickableContent(
            IconParams(
                iconId = Res.drawable.control_chevron_right_small,
                iconTint = QuameraColor.ContentPrimary
            )
        )
    )

    val params = ListingBasicParams(
        dragVisible = dragVisible,
        verticalPadding = verticalPadding,
        verticalAlign = verticalAlign,
        startIcon = startIcon,
        avatarParams = avatarParams,
        checkboxParams = checkboxParams,
        mainTextsParams = mainTextsParams,
        additionalTextsParams = additionalTextsParams,
        mainBadgeParams = mainBadgeParams,
        additionalBadgeParams = additionalBadgeParams,
        buttonParams = buttonParams,
        toggleParams = toggleParams,
        endIcon = endIcon,
        endElement = endElement,
        bottomLineVisible = true,
        onClick = {}
    )
    ListingBasic(
        params = params
    )
}

/**
 * No row onClick and no leading checkbox are set here, so the row's click target comes from the
 * end CheckBox, provided that checkbox is enabled.
 */
@Preview
@Composable
private fun ListingBasicWithEndElementPreview() {
    val params = ListingBasicParams(
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = "Main Line1",
                style = QuameraTextStyle.LabelL
            ),
            line2 = TextParams.Basic(
                text = "Main Line2",
                style = QuameraTextStyle.ParagraphM,
                color = QuameraColor.ContentSecondary
            ),
        ),
        additionalTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = "Additional Line1",
                style = QuameraTextStyle.LabelL
            ),
            line2 = TextParams.Basic(
                text = "Additional Line2",
                style = QuameraTextStyle.ParagraphM,
                color = QuameraColor.ContentSecondary
            ),
        ),
    )
    Column {
        ListingBasic(
            params = params.copy(
                endElement = ListingBasicParams.EndElement.CheckBox(
                    CheckboxParams(
                        checked = true,
                        onClick = {}
                    )
                )
            )
        )
    }
}

/**
 * Maps option params onto ListingBasic with centred alignment. A non-null indicatorType becomes an
 * end icon: a warning circle tinted with the indicator's quameraColor. A non-null endIcon is
 * wrapped as an Icon end element, so it is drawn after that indicator. Example: indicatorType =
 * Negative and an endIcon both set give the tinted warning circle followed by the given icon. With
 * indicatorType = null no warning circle is drawn.
 */
@Composable
fun ListingBasicOption(
    params: ListingBasicOptionParams,
    modifier: Modifier = Modifier,
) {
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            startIcon = params.icon,
            mainTextsParams = params.textsParams,
            endIcon = params.indicatorType?.let {
                ClickableContent(
                    content = IconParams(
                        iconId = Res.drawable.control_warning_circle_fill_on,
                        iconTint = it.quameraColor
                    )
                )
            },
            endElement = params.endIcon?.let {
                // The end element is wrapped with ClickableContent(content = it) and no onClick
                // argument here, so any click comes only from what ClickableContent does by
                // default.
                ListingBasicParams.EndElement.Icon(
                    params = ClickableContent(
                        content = it
                    )
                )
            },
            verticalPadding = params.verticalPadding,
            onClick = params.onClick,
            bottomLineVisible = params.bottomLineVisible
        ),
        modifier = modifier,
    )
}

/**
 * Builds ListingBasicOptionParams in four ways to compare the results side by side: a single text,
 * text containing <b> tags, an explicit two-line TextsParams, and text together with line1.
 */
@Preview
@Composable
fun ListingBasicOptionPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "ListingBasicOption",
                bottomLineVisible = false,
                onClick = {}
            )
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "Listing<b>Basic</b>Option",
                bottomLineVisible = false,
                onClick = {}
            )
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                textsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = "Valid for",
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary
                    ),
                    line2 = TextParams.Basic(
                        text = "All services & products",
                        style = QuameraTextStyle.ParagraphXL
                    )
                ),
                bottomLineVisible = false,
                onClick = {}
            )
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "ListingBasicTwoTextsOption",
                line1 = "ListingBasicTwoTextsOption",
                bottomLineVisible = false,
                onClick = {}
            )
        )
    }
}

/**
 * The second item combines a two-line text, a start icon forced to size 40 and a help icon passed
 * as endIcon, which ListingBasicOption places as the end element.
 */
@Preview
@Composable
fun ListingBasicOptionWithIconPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {

        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "ListingBasicOption",
                icon = ClickableContent(
                    content = IconParams(
                        iconId = Res.drawable.misc_light,
                        iconTint = QuameraColor.ContentPositive
                    )
                ),
                bottomLineVisible = false,
                onClick = {}
            ),
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                textsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = "Add a cover photo",
                        style = QuameraTextStyle.LabelM
                    ),
                    line2 = TextParams.Basic(
                        text = "Completed",
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary
                    ),
                ),
                icon = ClickableContent(
                    IconParams(
                        iconId = Res.drawable.control_tick_circle_fill_off,
                        iconTint = QuameraColor.ContentViolet,
                        forceIconSize = 40
                    )
                ),
                endIcon = IconParams(
                    iconId = Res.drawable.control_help_circle_fill_off,
                    iconTint = QuameraColor.ContentSecondary
                ),
                bottomLineVisible = false,
                onClick = {}
            ),
        )
    }
}

/**
 * Renders the shared notification sample at the default font scale. The two previews below repeat
 * it at 1.5 and 0.85 to check how the row holds up under scaled text.
 */
@Preview
@Composable
private fun ListingBasicOptionWithNotificationPreviewWithDefaultFont() {
    ListingBasicOptionWithNotificationPreview()
}

@Preview(fontScale = 1.5f)
@Composable
private fun ListingBasicOptionWithNotificationPreviewWithLargeFont() {
    ListingBasicOptionWithNotificationPreview()
}

@Preview(fontScale = 0.85f)
@Composable
private fun ListingBasicOptionWithNotificationPreviewWithSmallFont() {
    ListingBasicOptionWithNotificationPreview()
}

/**
 * Only indicatorType is set, so each row shows the warning-circle end icon and no end element.
 */
@Composable
private fun ListingBasicOptionWithNotificationPreview() {
    val params = ListingBasicOptionParams(
        text = "ListingBasicOption",
        icon = ClickableContent(
            content = IconParams(
                iconId = Res.drawable.control_heart_fill_on,
                backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundSecondary)
            )
        ),
        bottomLineVisible = false,
        onClick = {},
        indicatorType = IndicatorType.Negative
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ListingBasicOption(
            params = params,
        )
        // copy keeps the text, onClick and bottom-line flag from the first sample. It swaps in a
        // white-background icon with a default BorderParams and switches the indicator to Warning,
        // so the two indicator tints can be compared.
        ListingBasicOption(
            params = params.copy(
                icon = ClickableContent(
                    content = IconParams(
                        iconId = Res.drawable.control_heart_fill_on,
                        backgroundParams = BackgroundParams.Color(
                            tint = QuameraColor.ContentWhite,
                            borderParams = BorderParams(),
                        )
                    )
                ),
                indicatorType = IndicatorType.Warning
            ),
        )
    }
}

/**
 * Wraps line1 and line2 into the main TextsParams and passes the checkbox params through as the
 * leading checkbox. The takeIf/let chain yields the chevron end icon only when arrowVisible is
 * true, and null otherwise. The chevron has its own onArrowClicked handler, kept apart from the
 * row's click. The row itself calls onClick when that is set, and otherwise calls the checkbox's
 * onClick if the checkbox is enabled.
 */
@Composable
fun ListingBasicCheckbox(
    params: ListingBasicCheckboxParams,
    modifier: Modifier = Modifier,
) {
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = params.verticalAlign,
            mainTextsParams = TextsParams(
                line1 = params.line1,
                line2 = params.line2
            ),
            checkboxParams = params.checkBoxParams,
            endIcon = params.arrowVisible.takeIf { it }?.let {
                ClickableContent(
                    content = IconParams(
                        iconId = Res.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary
                    ),
                    onClick = params.onArrowClicked
                )
            },
            bottomLineVisible = params.bottomLineVisible,
            onClick = params.onClick,
            verticalPadding = params.verticalPadding
        ),
        modifier = modifier,
    )
}

/**
 * The copy below casts line1 and line2 to TextParams.Basic. This only works because createBasic,
 * given plain strings, yields Basic lines; any other TextParams type would throw
 * ClassCastException here.
 */
@Preview
@Composable
private fun ListingBasicCheckboxPreview() {
    val params = ListingBasicCheckboxParams.createBasic(
        line1 = "ListingBasicCheckbox",
        checkBoxParams = CheckboxParams(
            checked = true,
            onClick = {}
        ),
        line2 = "ListingBasicCheckbox",
        arrowVisible = true,
        onClick = {}
    )
    Column {
        ListingBasicCheckbox(
            params = params,
        )
        // Replaces the two-state checkbox with a TriStateCheckboxParams in the Indeterminate
        // state. This shows that checkBoxParams takes either kind, with ListingBasic choosing the
        // matching control.
        ListingBasicCheckbox(
            params = params.copy(
                line1 = (params.line1 as TextParams.Basic).copy(
                    style = QuameraTextStyle.HeadingM,
                    color = QuameraColor.ContentPositive
                ),
                checkBoxParams = TriStateCheckboxParams(
                    value = ToggleableState.Indeterminate,
                    onClick = {}
                ),
                line2 = (params.line2 as TextParams.Basic).copy(
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentNegative
                ),
            ),
        )
    }
}
