/*
 * Lays out a configurable list row: ListingBasic places optional controls, icons, texts, badges
 * and end elements in a single Row, and the Option, Checkbox and Radio variants build a
 * ListingBasicParams from their own smaller params and delegate to it. Tapping the row runs a
 * single handler, chosen by priority: the row's own onClick first, then an enabled checkbox, then
 * an enabled radio, then an enabled checkbox or radio end element. The preview functions fill
 * these params in different combinations, including copies of a shared base, so each slot and
 * click path can be seen in isolation.
 */
package net.quamera.common.ui.listings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.R
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.BasicCheckboxParams
import net.quamera.common.ui.controls.Checkbox
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.Drag
import net.quamera.common.ui.controls.Radio
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.controls.TriStateCheckbox
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.BorderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground
import net.quamera.common.ui.utils.IndicatorType
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Listing Basic element is a flexible container with main content in the center and optional elements both left and right.
 * It can fulfill many customization needs, but if you want to have basic usage then go to the dedicated component.
 */
@Composable
fun ListingBasic(
    params: ListingBasicParams,
    modifier: Modifier = Modifier
) {
    // The first matching branch wins, so at most one control receives row taps. For example, with
    // onClick null and an enabled checkbox, tapping anywhere in the row runs the checkbox's
    // onClick. If onClick is also set, the checkbox can then only be toggled through its own
    // composable.
    val clickModifier = when {
        // The lambda is remembered with params as its key, so the same instance is reused across
        // recompositions until a different params value arrives. The lambda reads onClick from the
        // captured params when the tap happens.
        params.onClick != null -> Modifier.clickable(onClick = remember(params) {
            {
                params.onClick?.invoke()
            }
        })

        // The comparison with true sends both a null checkboxParams and a disabled checkbox on to
        // the next branch. checkboxParams may be a plain or a tri-state checkbox, and this branch
        // reads enabled and onClick from either one.
        params.checkboxParams?.enabled == true -> Modifier.clickable(onClick = remember(params) {
            {
                params.checkboxParams?.onClick?.invoke()
            }
        })

        // This branch is reached only when there is no row onClick and no enabled checkbox. It
        // forwards row taps to the radio's onClick.
        params.radioParams?.enabled == true -> Modifier.clickable(onClick = remember(params) {
            {
                params.radioParams?.onClick?.invoke()
            }
        })

        // This branch applies only when one of the earlier sources is missing. The Radio cast is
        // tried before the CheckBox cast. An Icon end element, or a disabled Radio or CheckBox,
        // gives a null handler, and that null is passed to clickableIfNotNull.
        params.endElement != null -> Modifier.clickableIfNotNull(
            onClick = (params.endElement as? ListingBasicParams.EndElement.Radio)
                ?.params?.takeIf { it.enabled }?.onClick
                ?: (params.endElement as? ListingBasicParams.EndElement.CheckBox)
                    ?.params?.takeIf { it.enabled }?.onClick
        )

        else -> Modifier
    }

    // The click modifier comes first, so the tappable area also covers whatever the caller's
    // modifier adds. The bottom line is drawn before the vertical padding is applied, so it spans
    // the padded height. Children are spaced 16dp apart in the order they are emitted below.
    Row(
        modifier = clickModifier
            .then(modifier)
            .drawBottomLine(color = QuameraTheme.colors.borderPrimary, visible = params.bottomLineVisible)
            .padding(vertical = params.verticalPadding.value)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = params.verticalAlign.value
    ) {
        // Start section
        if (params.dragVisible) {
            // The drag handle is emitted first, so it is always the leftmost element when it is
            // shown.
            Drag()
        }
        // The checkbox composable is picked by the concrete params type: CheckboxParams renders a
        // two-state Checkbox and TriStateCheckboxParams renders a TriStateCheckbox. Nothing
        // prevents a checkbox and a radio from both being shown, as the first preview does.
        params.checkboxParams?.let {
            when (it) {
                is CheckboxParams -> Checkbox(params = it)
                is TriStateCheckboxParams -> TriStateCheckbox(params = it)
            }
        }
        params.radioParams?.let {
            Radio(params = it)
        }
        // The start icon gets a test tag so UI tests can find it apart from the two end icons.
        params.startIcon?.let {
            IconWithOptionalBackground(params = it, modifier = Modifier.testTag("listing_start_icon"))
        }
        params.avatarParams?.let {
            Avatar(params = it)
        }
        // weight(1f) makes the main texts fill the leftover width, which pushes badges, button,
        // additional texts, toggle and end items to the right edge. Without main texts, no child
        // takes a weight, and all items pack toward the start.
        params.mainTextsParams?.let {
            ListingTexts(
                params = it,
                modifier = Modifier.weight(1f),
                modifierText1 = Modifier.testTag("listing_text_1"),
                modifierText2 = Modifier.testTag("listing_text_2"),
            )
        }
        // ListingBadges is called every time, even when both badge params are null, and it
        // receives the nullable values unchanged.
        ListingBadges(
            mainBadgeParams = params.mainBadgeParams,
            additionalBadgeParams = params.additionalBadgeParams
        )
        params.buttonParams?.let {
            ActionButton(params = it)
        }
        // The additional texts have no weight, so they take only their content width and stay to
        // the right of the badges and button.
        params.additionalTextsParams?.let {
            ListingTexts(
                params = it,
                modifierText1 = Modifier.testTag("listing_additional_text_1"),
                modifierText2 = Modifier.testTag("listing_additional_text_2"),
            )
        }
        params.toggleParams?.let {
            Toggle(params = it)
        }
        // End section
        params.endIcon?.let {
            // This tag ends in _1, while an Icon end element uses _2, so tests can tell the two
            // apart when both are shown.
            IconWithOptionalBackground(params = it, modifier = Modifier.testTag("listing_end_icon_1"))
        }
        // Only one end element is shown, and its kind decides the composable. Radio and CheckBox
        // end elements also feed the row click branch above when enabled.
        params.endElement?.let { endElement ->
            when (endElement) {
                is ListingBasicParams.EndElement.Radio -> Radio(params = endElement.params)
                is ListingBasicParams.EndElement.CheckBox -> Checkbox(params = endElement.params)
                is ListingBasicParams.EndElement.Icon -> IconWithOptionalBackground(
                    params = endElement.params,
                    modifier = Modifier.testTag("listing_end_icon_2"),
                )
            }
        }
    }
}

/**
 * Every slot is filled here. Because onClick is set, row taps run that handler and never the
 * checkbox or radio handlers.
 */
@Preview
@Composable
fun ListingBasicPreview() {
    ListingBasic(
        params = ListingBasicParams(
            verticalPadding = ListingVerticalPadding.Dp16,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            dragVisible = true,
            startIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_heart_fill_on,
                    iconTint = QuameraColor.ContentSecondary,
                    backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundSecondary),
                )
            ),
            avatarParams = AvatarParams.Medium(
                content = AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_users_group,
                ),
                style = AvatarParams.Style.BASIC,
                onClick = remember { {} }
            ),
            checkboxParams = CheckboxParams(
                checked = true,
                onClick = remember { {} }
            ),
            radioParams = RadioParams(
                checked = true,
                onClick = remember { {} }
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Main Line1",
                    style = QuameraTextStyle.LabelM
                ),
                line2 = TextParams.Basic(
                    text = "Main Line2",
                    style = QuameraTextStyle.ParagraphL
                )
            ),
            additionalTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = "Additional Line1",
                    style = QuameraTextStyle.LabelM
                ),
                line2 = TextParams.Basic(
                    text = "Additional Line2",
                    style = QuameraTextStyle.ParagraphL
                )
            ),
            mainBadgeParams = BadgeParams(
                text = "Badge",
                style = BadgeParams.Style.Positive,
                size = BadgeParams.Size.Small,
                startIcon = R.drawable.misc_discount
            ),
            additionalBadgeParams = BadgeParams(
                text = "Long badge",
                style = BadgeParams.Style.Negative,
                size = BadgeParams.Size.Small,
                startIcon = R.drawable.control_warning_circle_fill_off
            ),
            buttonParams = ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text(text = "Button"),
                color = ActionButtonParams.SecondaryColor.White,
                size = ActionButtonParams.Size.Small,
                onClick = remember { {} }
            ),
            toggleParams = ToggleParams(
                checked = true,
                size = ToggleParams.Size.Large,
                label = "Toggle",
                onCheckedChange = remember { {}}
            ),
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary,
                )
            ),
            endElement = ListingBasicParams.EndElement.Icon(
                params = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary,
                    )
                )
            ),
            bottomLineVisible = true,
            onClick = remember { {} }
        )
    )
}

@Preview
@Composable
private fun ListingBasicWithEndElementPreview() {
    // baseParams has no onClick, checkbox or radio, so in both copies below the row click falls
    // through to the end element branch. Tapping the row then invokes the end checkbox's or end
    // radio's onClick.
    val baseParams = ListingBasicParams(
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
            )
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
            )
        ),
    )
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // This copy sets a CheckBox end element, which uses the two-state Checkbox and not the
        // tri-state variant.
        ListingBasic(
            params = baseParams.copy(
                endElement = ListingBasicParams.EndElement.CheckBox(
                    params = CheckboxParams(
                        checked = true,
                        onClick = remember { {} },
                    )
                )
            )
        )
        ListingBasic(
            params = baseParams.copy(
                endElement = ListingBasicParams.EndElement.Radio(
                    params = RadioParams(
                        checked = true,
                        onClick = remember { {} },
                    )
                )
            )
        )
    }
}

/**
 * Listing Basic Option is a simplified implementation of [ListingBasic]. It displays option that can be used as
 * element for lists with vertically centered elements.
 */
@Composable
fun ListingBasicOption(
    params: ListingBasicOptionParams,
    modifier: Modifier = Modifier
) {
    // This maps option params onto ListingBasic with vertical alignment fixed to Center. An
    // indicatorType becomes a warning-circle end icon tinted with that indicator's color. An
    // endIcon is wrapped as an Icon end element, so when both are present the indicator is drawn
    // before the endIcon. Icon end elements never supply a row click handler, so row taps come
    // only from params.onClick.
    ListingBasic(
        params = ListingBasicParams(
            startIcon = params.icon,
            mainTextsParams = params.textsParams,
            endIcon = params.indicatorType?.let {
                // No onClick is set on this ClickableContent, so the indicator icon only displays
                // state.
                ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_warning_circle_fill_on,
                        iconTint = it.quameraColor
                    )
                )
            },
            endElement = params.endIcon?.let { ListingBasicParams.EndElement.Icon(params = ClickableContent(content = it)) },
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            verticalPadding = params.verticalPadding,
            bottomLineVisible = params.bottomLineVisible,
            onClick = params.onClick
        ),
        modifier = modifier
    )
}

@Preview
@Composable
fun ListingBasicOptionPreview() {
    // These four options vary only the text inputs: plain text, text with inline markup, explicit
    // two-line TextsParams, and text together with line1.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "ListingBasicOption",
                endIcon = IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary),
                bottomLineVisible = false,
                onClick = remember { {} }
            )
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "Listing<b>Basic</b>Option",
                endIcon = IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary),
                bottomLineVisible = false,
                onClick = remember { {} }
            )
        )
        ListingBasicOption(
            ListingBasicOptionParams(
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
                endIcon = IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary),
                bottomLineVisible = false,
                onClick = remember { {} }
            )
        )
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = "ListingBasicTwoTextsOption",
                line1 = "ListingBasicTwoTextsOption",
                endIcon = IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary),
                bottomLineVisible = false,
                onClick = remember { {} }
            )
        )
    }
}

@Preview
@Composable
fun ListingBasicOptionWithIconPreview() {
    // Both options add a start icon. The second forces a 40 icon size through forceIconSize and
    // uses a help icon, not the chevron, as its end icon.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        ListingBasicOption(
            ListingBasicOptionParams(
                text = "ListingBasicOption",
                icon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.misc_health,
                        iconTint = QuameraColor.ContentPositive,
                    )
                ),
                endIcon = IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary),
                bottomLineVisible = false,
                onClick = remember { {} }
            )
        )
        ListingBasicOption(
            ListingBasicOptionParams(
                textsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = "Add a cover photo",
                        style = QuameraTextStyle.LabelM,
                    ),
                    line2 = TextParams.Basic(
                        text = "Completed",
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary
                    )
                ),
                icon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_tick_circle_fill_off,
                        iconTint = QuameraColor.ContentViolet,
                        forceIconSize = 40
                    )
                ),
                endIcon = IconParams(
                    iconId = R.drawable.control_help_circle_fill_off,
                    iconTint = QuameraColor.ContentSecondary,
                ),
                bottomLineVisible = false,
                onClick = remember { {} }
            )
        )
    }
}

@Preview
@Composable
private fun ListingBasicOptionWithNotificationPreviewWithDefaultFont() {
    // The same content is rendered at the default, 1.5 and 0.8 font scales, to check how the row
    // reacts to larger or smaller text.
    ListingBasicOptionWithNotificationPreview()
}

@Preview(fontScale = 1.5f)
@Composable
private fun ListingBasicOptionWithNotificationPreviewWithLargeFont() {
    ListingBasicOptionWithNotificationPreview()
}

@Preview(fontScale = 0.8f)
@Composable
private fun ListingBasicOptionWithNotificationPreviewWithSmallFont() {
    ListingBasicOptionWithNotificationPreview()
}

@Composable
private fun ListingBasicOptionWithNotificationPreview() {
    // The base option shows a Negative indicator next to the chevron end icon, so the indicator
    // and the end element appear together.
    val baseParams = ListingBasicOptionParams(
        text = "ListingBasicOption",
        icon = ClickableContent(
            content = IconParams(
                iconId = R.drawable.control_heart_fill_on,
                backgroundParams = BackgroundParams.Color(tint = QuameraColor.BackgroundSecondary),
            )
        ),
        endIcon = IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary),
        bottomLineVisible = false,
        indicatorType = IndicatorType.Negative,
        onClick = remember { {} }
    )
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        ListingBasicOption(baseParams)
        // The copy changes only the icon, to a white background with a border, and the indicator,
        // to Warning. Every other field stays as in baseParams.
        ListingBasicOption(
            baseParams.copy(
                icon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_heart_fill_on,
                        backgroundParams = BackgroundParams.Color(
                            tint = QuameraColor.ContentWhite,
                            borderParams = BorderParams()
                        ),
                    )
                ),
                indicatorType = IndicatorType.Warning
            )
        )
    }
}

/**
 * Listing Basic Checkbox is a simplified implementation of [ListingBasic]. It displays basic checkbox with label. It can also display
 * arrow in the right depending on usecase. Usually it will not stand alone, but rather with other checkboxes.
 * Please go to [ListingBasicCheckboxPreview] to see examples of usage.
 */
@Composable
fun ListingBasicCheckbox(
    params: ListingBasicCheckboxParams,
    modifier: Modifier = Modifier
) {
    // line1 and line2 are wrapped into the main TextsParams, so they get the weighted central
    // slot. Only the arrow has its own click handler. When params.onClick is null, row taps go to
    // the checkbox's onClick if that checkbox is enabled.
    ListingBasic(
        params = ListingBasicParams(
            checkboxParams = params.checkBoxParams,
            mainTextsParams = TextsParams(
                line1 = params.line1,
                line2 = params.line2
            ),
            endIcon = if (params.arrowVisible) {
                // The arrow forwards onArrowClicked, so a tap on the arrow can do something
                // different from a tap elsewhere in the row.
                ClickableContent(
                    content = IconParams(
                        iconTint = QuameraColor.ContentPrimary,
                        iconId = R.drawable.control_chevron_right_small
                    ),
                    onClick = params.onArrowClicked
                )
            } else {
                // With arrowVisible false no end icon is built, and the main texts' weight then
                // stretches them to the row's right edge.
                null
            },
            bottomLineVisible = params.bottomLineVisible,
            onClick = params.onClick,
            verticalPadding = params.verticalPadding,
            verticalAlign = params.verticalAlign
        ),
        modifier = modifier
    )
}

@Preview
@Composable
private fun ListingBasicCheckboxPreview() {
    // createBasic is given plain strings here. The copy below casts line1 and line2 to
    // TextParams.Basic, and a cast like that throws ClassCastException if the value is of another
    // TextParams type.
    val baseParams = ListingBasicCheckboxParams.createBasic(
        line1 = "ListingBasicCheckbox",
        checkBoxParams = CheckboxParams(
            checked = true,
            onClick = remember { {} },
        ),
        line2 = "ListingBasicCheckbox",
        arrowVisible = true,
        onClick = remember { {} }
    )
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ListingBasicCheckbox(params = baseParams)
        // Replacing the checkbox params with an Indeterminate TriStateCheckboxParams exercises the
        // tri-state branch of ListingBasic. The line styles and colors are changed through copy.
        ListingBasicCheckbox(
            params = baseParams.copy(
                line1 = (baseParams.line1 as TextParams.Basic).copy(
                    style = QuameraTextStyle.HeadingM,
                    color = QuameraColor.ContentPositive
                ),
                checkBoxParams = TriStateCheckboxParams(
                    value = ToggleableState.Indeterminate,
                    onClick = remember { {} }
                ),
                line2 = (baseParams.line2 as TextParams.Basic).copy(
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentNegative
                )
            )
        )
    }
}

@Preview
@Composable
private fun ListingBasicCheckboxWithSpannedTextPreview() {
    // line1 is TextParams.Spanned, so one part of the label has its own underline style and its
    // own onClick, separate from the checkbox. No row onClick is given, so row taps reach the
    // checkbox only if it is enabled.
    ListingBasicCheckbox(
        params = ListingBasicCheckboxParams(
            line1 = TextParams.Spanned(
                params = SpannedTextParams(
                    text = "I agree that the services will start to be provided before the deadline for withdrawal from the distance contract. <a href=\"clickable:show_more\">Show more</a>",
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        textStyle = QuameraTextStyle.ParagraphS,
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSecondary,
                            textStyle = QuameraTextStyle.LabelS,
                        ),
                        underline = true,
                        onClick = remember { {} }
                    ),
                    textAlign = TextAlign.Left
                ),
            ),
            checkBoxParams = CheckboxParams(
                checked = false,
                onClick = remember { {} },
            )
        )
    )
}

/**
 * Listing Basic Radio is a simplified implementation of [ListingBasic]. It displays basic radio option with label. It can also display
 * arrow in the right depending on usecase. Usually it will not stand alone, but rather with other radio options.
 * Please go to [ListingBasicRadioPreview] to see examples of usage.
 */
@Composable
fun ListingBasicRadio(
    params: ListingBasicRadioParams,
    modifier: Modifier = Modifier
) {
    // label becomes a LabelL line and paragraph becomes a ParagraphL line. A null value leaves
    // that line null inside TextsParams. Row taps go to params.onClick, or else to the radio's
    // onClick when the radio is enabled.
    ListingBasic(
        params = ListingBasicParams(
            radioParams = params.radioParams,
            mainTextsParams = TextsParams(
                line1 = params.label?.let {
                    TextParams.Basic(
                        text = it,
                        style = QuameraTextStyle.LabelL
                    )
                },
                line2 = params.paragraph?.let {
                    TextParams.Basic(
                        text = it,
                        style = QuameraTextStyle.ParagraphL
                    )
                }
            ),
            endIcon = if (params.arrowVisible) {
                // Unlike the checkbox variant, this arrow is built without an onClick, so only the
                // row handler reacts when it is tapped.
                ClickableContent(
                    IconParams(
                        iconTint = QuameraColor.ContentPrimary,
                        iconId = R.drawable.control_chevron_right_small,
                    )
                )
            } else {
                null
            },
            bottomLineVisible = params.bottomLineVisible,
            onClick = params.onClick,
            verticalPadding = params.verticalPadding,
            verticalAlign = params.verticalAlign
        ),
        modifier = modifier
    )
}

@Preview
@Composable
private fun ListingBasicRadioPreview() {
    // onClick is set here, so row taps run it and the radio's own onClick runs only when the radio
    // control itself is tapped.
    ListingBasicRadio(
        params = ListingBasicRadioParams(
            radioParams = RadioParams(
                checked = true,
                onClick = remember { {} },
            ),
            label = "ListingBasicRadio",
            paragraph = "ListingBasicRadio",
            arrowVisible = true,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            onClick = remember { {}}
        )
    )
}
