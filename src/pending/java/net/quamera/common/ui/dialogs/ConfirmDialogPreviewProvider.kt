/*
 * Supplies Compose preview tooling with a fixed set of ConfirmDialogParams, so each dialog variant
 * can be rendered as its own preview. One template, baseParams, holds an info icon, header,
 * paragraph, a filled primary button, a link secondary button and a no-op dismiss. Every other
 * entry is made from it with the data-class copy, which replaces only the named fields and keeps
 * the rest. As a result, each variant differs from the template in just the aspect it exercises:
 * icon type, image, text length, markup, slots, alert or absent content.
 */
package net.quamera.common.ui.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ButtonFilled
import net.quamera.common.ui.buttons.ButtonLink
import net.quamera.common.ui.checkboxes.MarketingCheckbox
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * Kept internal so it stays visible only inside this module. The preview tooling creates the
 * provider itself, so it relies on the implicit no-argument constructor and must not gain required
 * constructor parameters.
 */
internal class ConfirmDialogPreviewProvider : PreviewParameterProvider<ConfirmDialogParams> {

    /**
     * Shared template for all entries. Because copy keeps every field that is not named, changing
     * a value here changes every variant that does not override it. For example, the entry that
     * sets imageParams, header and paragraph to null still shows both buttons and the dismiss
     * handler from here. All click and dismiss callbacks are empty lambdas, so interacting with a
     * preview triggers nothing.
     */
    val baseParams = ConfirmDialogParams(
        imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
            params = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.control_info_large),
                type = CircleModalIconParams.Type.Info
            )
        ),
        header = "Header",
        paragraph = "Paragraph",
        primaryAction = { ButtonFilled(onClick = {}, text = "Primary button") },
        secondaryAction = { ButtonLink(onClick = {}, text = "Secondary button") },
        dismissAction = {}
    )

    /**
     * Holds fourteen entries, with baseParams itself first. Several entries keep the template text
     * and change only the icon, pairing each drawable with a matching type (Positive, Warning,
     * Negative, Violet, GradientPurple). This lets the colour treatments be compared side by side.
     * Other entries target layout stress: a long header with three paragraphs split by blank
     * lines, a short paragraph containing b and br tags plus newlines, an entry with image, header
     * and paragraph all null, a warning alert with long text, and a resource image given size 200.
     * The subheader appears in two entries with different icons.
     */
    override val values: Sequence<ConfirmDialogParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            extraSlot = {
                MarketingCheckbox(
                    text = "Checkbox label",
                    checked = true,
                    onItemClick = {})
            },
            imageParams = ConfirmDialogParams.ImageParams.Image(
                imageSource = ImageSource.Url(url = ""),
                fallbackImageResId = R.drawable.example_avatar_image
            )
        ),
        baseParams.copy(
            header = "Really Very Very Long Title",
            paragraph = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, " +
                    "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Eu feugiat pretium nibh ipsum consequat nisl vel pretium lectus. Fermentum dui faucibus in ornare quam viverra orci sagittis eu. Et sollicitudin ac orci phasellus egestas tellus rutrum tellus. Tincidunt id aliquet risus feugiat in ante metus dictum. Pellentesque id nibh tortor id aliquet lectus. Felis imperdiet proin fermentum leo vel orci porta. Nunc aliquet bibendum enim facilisis gravida neque convallis a cras. Libero volutpat sed cras ornare arcu. Feugiat scelerisque varius morbi enim nunc faucibus a pellentesque sit. Eget sit amet tellus cras adipiscing. Cursus vitae congue mauris rhoncus aenean vel elit. Eu tincidunt tortor aliquam nulla facilisi. Lectus nulla at volutpat diam ut. Diam maecenas ultricies mi eget mauris pharetra et. Habitasse platea dictumst quisque sagittis. Eu turpis egestas pretium aenean pharetra magna ac placerat vestibulum. Nulla facilisi nullam vehicula ipsum a. Felis bibendum ut tristique et egestas.\n" +
                    "\n" +
                    "Posuere ac ut consequat semper viverra nam. Faucibus vitae aliquet nec ullamcorper sit amet risus. Imperdiet proin fermentum leo vel orci porta non pulvinar. Nisi est sit amet facilisis magna etiam tempor orci. Tempor nec feugiat nisl pretium fusce id velit ut tortor. Nulla porttitor massa id neque aliquam vestibulum morbi blandit cursus. Rhoncus aenean vel elit scelerisque mauris pellentesque pulvinar. Ut sem viverra aliquet eget sit amet tellus cras adipiscing. Sagittis orci a scelerisque purus. Mauris vitae ultricies leo integer malesuada. Suspendisse ultrices gravida dictum fusce. Arcu cursus euismod quis viverra nibh cras. Quis ipsum suspendisse ultrices gravida dictum fusce ut placerat orci. Molestie ac feugiat sed lectus vestibulum mattis ullamcorper velit sed. Dictumst vestibulum rhoncus est pellentesque. Eu nisl nunc mi ipsum faucibus vitae aliquet nec. Morbi tristique senectus et netus et malesuada fames ac turpis.\n" +
                    "\n" +
                    "Quam adipiscing vitae proin sagittis nisl rhoncus mattis rhoncus urna. Condimentum id venenatis a condimentum. Lorem sed risus ultricies tristique nulla aliquet enim tortor at. Gravida rutrum quisque non tellus orci ac auctor. Quis lectus nulla at volutpat diam ut. Ullamcorper dignissim cras tincidunt lobortis feugiat vivamus. Amet purus gravida quis blandit turpis cursus. Turpis nunc eget lorem dolor. Vel pharetra vel turpis nunc eget. Massa vitae tortor condimentum lacinia quis vel eros donec ac. Nullam ac tortor vitae purus faucibus ornare suspendisse sed. Viverra adipiscing at in tellus integer feugiat scelerisque varius morbi. Sem integer vitae justo eget magna fermentum. Eget arcu dictum varius duis at consectetur lorem donec. Tellus pellentesque eu tincidunt tortor aliquam. Eleifend mi in nulla posuere. Ante metus dictum at tempor commodo ullamcorper. Aliquet porttitor lacus luctus accumsan tortor posuere."
        ),
        baseParams.copy(
            contentSlot = {
                Column {
                    // Three filled buttons stacked in a Column fill contentSlot, giving a body
                    // region much taller than plain text. The primary and secondary actions from
                    // baseParams remain set, so both regions render in the same preview.
                    ButtonFilled(
                        onClick = {},
                        text = "1 button"
                    )

                    // Each button gets a distinct numbered label, so the order of the stacked
                    // buttons can be checked directly in the rendered preview.
                    ButtonFilled(
                        onClick = {},
                        text = "2 button"
                    )

                    // The third button makes the content column taller than the two-button footer
                    // below. This shows the difference between the two slots when both hold
                    // similar controls.
                    ButtonFilled(
                        onClick = {},
                        text = "3 button"
                    )
                }
            },
            footerSlot = {
                Column {
                    // footerSlot is filled with its own Column of two filled buttons. The copy
                    // still carries primaryAction and secondaryAction from the template, so this
                    // entry supplies a footer slot alongside those actions rather than instead of
                    // them.
                    ButtonFilled(
                        onClick = {},
                        text = "1 button"
                    )

                    // The second footer button reuses the label pattern from the content slot.
                    // Matching labels in both slots mean each region can only be told apart by its
                    // position in the dialog.
                    ButtonFilled(
                        onClick = {},
                        text = "2 button"
                    )
                }
            }
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.control_tick_large),
                    type = CircleModalIconParams.Type.Positive
                )
            )
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning
                )
            )
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.control_close_large),
                    type = CircleModalIconParams.Type.Negative
                )
            )
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.misc_celebrate),
                    type = CircleModalIconParams.Type.Violet
                )
            )
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.control_tick_large),
                    type = CircleModalIconParams.Type.Positive
                )
            ),
            subheader = "Subheader"
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.control_tick_large),
                    type = CircleModalIconParams.Type.Positive
                )
            ),
            paragraph = "Some <b>Bolded</b> <br/>very <br/>very <br>very \n" +
                    "\n" +
                    "Long, multiline paragraph"
        ),
        baseParams.copy(
            imageParams = null,
            header = null,
            paragraph = null
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning
                )
            ),
            alertParams = AlertParams(
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Eu feugiat pretium nibh ipsum consequat nisl vel pretium lectus. Fermentum dui faucibus in ornare quam viverra orci sagittis eu. Et sollicitudin ac orci phasellus egestas tellus rutrum tellus. Felis bibendum ut tristique et egestas.",
                type = AlertParams.Type.Warning
            )
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.Image(
                imageSource = ImageSource.Resource(resId = R.drawable.example_avatar_image),
                size = 200,
                false,
                fallbackImageResId = R.drawable.example_avatar_image
            )
        ),
        baseParams.copy(
            imageParams = ConfirmDialogParams.ImageParams.CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconRes = R.drawable.misc_magic_stars),
                    type = CircleModalIconParams.Type.GradientPurple
                )
            ),
            subheader = "Subheader"
        )
    )
}
