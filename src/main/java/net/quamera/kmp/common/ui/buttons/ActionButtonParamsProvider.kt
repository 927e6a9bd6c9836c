/*
 * Supplies the action button's Compose preview cases: one black primary button with a left icon
 * for each Size entry, then a fixed run of extra cases covering other primary colors, Google Pay,
 * brand buttons and tertiary variants. The cases are collected in a mutable list, appended in
 * order and exposed as a sequence, so previews appear in insertion order. With N sizes the
 * provider yields N + 12 cases. A private helper builds the two "missing details" tertiary cases,
 * which differ only in color.
 */
package net.quamera.kmp.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.control_heart_fill_off
import lanlevik.lanlevik_ui.generated.resources.control_right_arrow_small
import net.quamera.kmp.common.ui.utils.IconParams

internal class ActionButtonParamsProvider : PreviewParameterProvider<ActionButtonParams> {

    /**
     * Mapping over Size.entries gives every size one preview, so adding a Size adds a case without
     * editing this list; only this black variant is shown at every size.
     */
    override val values = ActionButtonParams.Size.entries.map {
        ActionButtonParams(
            content = ActionButtonParams.Content.TextWithIconLeft(
                text = "Test text",
                icon = IconParams(
                    iconId = Res.drawable.control_heart_fill_off,
                ),
            ),
            type = ActionButtonParams.Type.Primary(
                primaryColor = ActionButtonParams.PrimaryColor.Black,
            ),
            size = it,
            onClick = {}
        )
    }.toMutableList().apply {
        // Green is shown only at Medium, since the size range is already covered by the black
        // cases above.
        add(
            ActionButtonParams(
                content = ActionButtonParams.Content.TextWithIconLeft(
                    text = "Test text",
                    icon = IconParams(
                        iconId = Res.drawable.control_heart_fill_off,
                    ),
                ),
                type = ActionButtonParams.Type.Primary(
                    primaryColor = ActionButtonParams.PrimaryColor.Green,
                ),
                size = ActionButtonParams.Size.Medium,
                onClick = {}
            )
        )

        // Uses plain Text content with no icon, unlike the cases above, at Large size.
        add(
            ActionButtonParams(
                content = ActionButtonParams.Content.Text(
                    text = "Gradient Purple",
                ),
                type = ActionButtonParams.Type.Primary(
                    primaryColor = ActionButtonParams.PrimaryColor.GradientPurple,
                ),
                size = ActionButtonParams.Size.Large,
                onClick = {}
            )
        )

        // Only the theme is passed here, so the factory decides the rest of the Google Pay button.
        add(
            ActionButtonParams.createGooglePay(
                theme = ActionButtonParams.GooglePayTheme.DARK,
            )
        )

        // Each brand case pairs a different BrandTheme with its own label; six themes are shown in
        // total.
        add(
            ActionButtonParams.createBrandButton(
                brandTheme = ActionButtonParams.BrandTheme.FACEBOOK_COLOR,
                text = "Sign up with Facebook",
            )
        )

        add(
            ActionButtonParams.createBrandButton(
                brandTheme = ActionButtonParams.BrandTheme.FACEBOOK_WHITE,
                text = "Continue with Facebook",
            )
        )

        add(
            ActionButtonParams.createBrandButton(
                brandTheme = ActionButtonParams.BrandTheme.GOOGLE_BLACK,
                text = "Sign in with Google",
            )
        )

        add(
            ActionButtonParams.createBrandButton(
                brandTheme = ActionButtonParams.BrandTheme.GOOGLE_WHITE,
                text = "Continue with Google",
            )
        )

        add(
            ActionButtonParams.createBrandButton(
                brandTheme = ActionButtonParams.BrandTheme.GOOGLE_GRAY,
                text = "Sign up with Google",
            )
        )

        // The label mixes Polish diacritics, a bullet and an amount, so it exercises non-ASCII
        // glyphs and longer text.
        add(
            ActionButtonParams.createBrandButton(
                brandTheme = ActionButtonParams.BrandTheme.BLIK_BLACK,
                text = "Zapłać by potwierdzić • 18.00 zł",
            )
        )

        // This is the only case here with textUnderlined set, at the factory's default size.
        add(
            ActionButtonParams.createTertiary(
                content = ActionButtonParams.Content.Text("Test tertiary text"),
                color = ActionButtonParams.TertiaryColor.Black,
                textUnderlined = true,
            )
        )

        // Error and Warning share the helper's layout, so these two previews differ only in
        // tertiary color.
        add(createMissingDetailsParams(tertiaryColor = ActionButtonParams.TertiaryColor.Error))
        add(createMissingDetailsParams(tertiaryColor = ActionButtonParams.TertiaryColor.Warning))
    }.asSequence()

    /**
     * Builds a Medium tertiary button with text and a right arrow icon forced to size 20; the
     * caller picks only the color.
     */
    private fun createMissingDetailsParams(tertiaryColor: ActionButtonParams.TertiaryColor): ActionButtonParams {
        return ActionButtonParams.createTertiary(
            content = ActionButtonParams.Content.TextWithIconRight(
                text = "Provide missing details",
                icon = IconParams(Res.drawable.control_right_arrow_small, forceIconSize = 20),
            ),
            color = tertiaryColor,
            size = ActionButtonParams.Size.Medium,
        )
    }
}
