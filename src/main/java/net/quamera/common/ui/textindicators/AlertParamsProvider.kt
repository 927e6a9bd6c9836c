/*
 * Supplies sample AlertParams to Compose previews through PreviewParameterProvider. It builds one
 * sample for each AlertParams.Type entry, choosing the message and size by type. It then appends
 * one extra Error sample that carries a tertiary action button. The list is built once, when the
 * property is initialised, and is exposed as a sequence.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

internal class AlertParamsProvider : PreviewParameterProvider<AlertParams> {
    override val values: Sequence<AlertParams> =
        buildList {
            // One sample per type entry, in the enum's declaration order, so the preview order
            // follows the enum.
            AlertParams.Type.entries.forEach {
                // Neutral gets a short message with an underlined link, and every other type gets
                // a long multi-sentence message with a line break, so layout can be checked for
                // both lengths.
                val message = when (it) {
                    AlertParams.Type.Neutral -> "<b>Lorem ipsum</b> dolor sit amet, <u><a href=\"example\">consectetur.</a></u>"
                    else -> "<b>Lorem ipsum</b> dolor sit amet, <a href=\"example\">consectetur adipiscing elit</a>.<br>Cras eget neque id lacus maximus euismod in non velit. Proin ut vestibulum nibh. Duis fringilla magna leo, tincidunt bibendum orci semper sed."
                }
                // Neutral is paired with Size.Small and every other type with Size.Default,
                // matching the short and long messages chosen above.
                val size = when (it) {
                    AlertParams.Type.Neutral -> AlertParams.Size.Small
                    else -> AlertParams.Size.Default
                }

                // Only Warning shows a custom icon.
                add(
                    AlertParams(
                        text = message,
                        type = it,
                        size = size,
                        customIcon = if (it == AlertParams.Type.Warning) {
                            R.drawable.control_bell
                        } else {
                            null
                        },
                    )
                )
            }
            // Appended after the loop, so Error appears twice in the previews: once without a
            // button, and once here with a tertiary button using the Error color.
            add(
                AlertParams(
                    text = "Your Quamera Payments are blocked. To reactivate, please provide the following: {missing detail}.",
                    type = AlertParams.Type.Error,
                    buttonParams = ActionButtonParams.createTertiary(
                        content = ActionButtonParams.Content.TextWithIconRight(
                            text = "Provide missing details",
                            icon = IconParams(
                                iconId = R.drawable.control_right_arrow_small,
                                iconTint = QuameraColor.ContentNegative,
                                forceIconSize = 20
                            )
                        ),
                        color = ActionButtonParams.TertiaryColor.Error,
                    ),
                )
            )
        }.asSequence()
}
