/*
 * Holds every input needed to draw one action button. Content decides what is shown: text, a left
 * or right icon, both icons, or the Google Pay mark. Type picks primary, secondary or tertiary and
 * limits each to its own palette enum, and each palette maps onto the shared Color enum. Size
 * holds the dimensions and the label style. The companion factories build instances with sensible
 * defaults. The Google Pay and brand factories derive the colour and icon from their theme, and
 * the predicate helpers read only content and brandTheme.
 */
package net.quamera.common.ui.buttons

import net.quamera.common.ui.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor

/**
 * Everything ActionButton needs to draw one button: what it shows, its kind and colour, its size.
 * Brand and Google Pay buttons are built through their factories, which set the matching content.
 */
data class ActionButtonParams(
    val content: Content,
    val type: Type,
    val size: Size = Size.Large,
    val enabled: Boolean = true,
    val textUnderlined: Boolean = false,
    val brandTheme: BrandTheme? = null,
    val onClick: () -> Unit,
) {

    /**
     * True for any Content.GooglePay, whatever Type it was given.
     */
    fun isGooglePay() = content is Content.GooglePay

    /**
     * Keyed on brandTheme, not on content. createBrandButton is the only factory that sets it, so
     * a hand-built TextWithIconLeft with a logo still reports false.
     */
    fun isBrandButton() = brandTheme != null

    /**
     * Checks text for null only. Content.Icon and Content.GooglePay both give true, because their
     * text is null and their leftIcon is set. Content.Text("") gives false.
     */
    fun isIconOnly() = content.text == null && (content.leftIcon != null || content.rightIcon != null)

    /**
     * Treats an empty string as no text. So Text("") has hasText false and isIconOnly false, and
     * neither check claims it.
     */
    fun hasText() = !content.text.isNullOrEmpty()

    fun hasLeftIcon() = content.leftIcon != null

    fun hasRightIcon() = content.rightIcon != null

    /**
     * The base class defaults all three slots to null, and each subclass overrides only the slots
     * it fills. Renderers can then read text, leftIcon and rightIcon the same way for every kind.
     */
    sealed class Content {
        open val text: String? = null
        open val leftIcon: IconParams? = null
        open val rightIcon: IconParams? = null

        /** Icons are drawn in a square, except the wide Google Pay mark, which keeps its ratio. */
        fun isLeftIconSquareSize() = this !is GooglePay

        fun isRightIconSquareSize() = this !is GooglePay

        data class Text(override val text: String) : Content()

        /**
         * The single icon is exposed through leftIcon, and rightIcon stays null.
         */
        data class TextWithIconLeft(override val text: String, val icon: IconParams) : Content() {
            override val leftIcon: IconParams get() = icon
        }

        /**
         * Mirror of TextWithIconLeft: the icon goes to rightIcon, and leftIcon stays null.
         */
        data class TextWithIconRight(override val text: String, val icon: IconParams) : Content() {
            override val rightIcon: IconParams get() = icon
        }

        data class TextWithIcons(
            override val text: String,
            override val leftIcon: IconParams,
            override val rightIcon: IconParams,
        ) : Content()

        /**
         * Puts its icon in the left slot with null text, which makes isIconOnly true.
         */
        data class Icon(val icon: IconParams) : Content() {
            override val leftIcon: IconParams get() = icon
        }

        /** The Google Pay mark is the whole content, drawn in the theme's variant. */
        data class GooglePay(val theme: GooglePayTheme) : Content() {
            /**
             * The getter builds a new IconParams on every read, choosing the drawable by theme.
             * The tint is QuameraColor.Unspecified instead of a theme colour.
             */
            override val leftIcon: IconParams
                get() = IconParams(
                    iconId = when (theme) {
                        GooglePayTheme.LIGHT -> R.drawable.pay_with_googlepay_button_content_light
                        GooglePayTheme.DARK -> R.drawable.pay_with_googlepay_button_content_dark
                    },
                    iconTint = QuameraColor.Unspecified,
                )
        }
    }

    /**
     * Every Type exposes one Color, so renderers can switch on the colour without caring which
     * palette enum chose it.
     */
    sealed class Type {
        abstract val color: Color

        data class Primary(val primaryColor: PrimaryColor) : Type() {
            override val color: Color get() = primaryColor.color
        }

        data class Secondary(val secondaryColor: SecondaryColor) : Type() {
            override val color: Color get() = secondaryColor.color
        }

        /**
         * Only Tertiary carries wrapContent, which defaults to true here and in createTertiary.
         */
        data class Tertiary(val tertiaryColor: TertiaryColor, val wrapContent: Boolean = true) : Type() {
            override val color: Color get() = tertiaryColor.color
        }
    }

    /**
     * Shared colour set behind all three palettes. For example, PrimaryColor.Black and
     * TertiaryColor.Black both resolve to Color.Black.
     */
    enum class Color {
        Black, Outlined, Gray, Sea, Green, Facebook, GradientPurple, Cancel, Error, White, Warning
    }

    /**
     * Seven colours are allowed for primary buttons.
     */
    enum class PrimaryColor(val color: Color) {
        Black(Color.Black),
        White(Color.White),
        Gray(Color.Gray),
        Sea(Color.Sea),
        Green(Color.Green),
        Facebook(Color.Facebook),
        GradientPurple(Color.GradientPurple),
    }

    /**
     * Secondary buttons can be only White or Cancel.
     */
    enum class SecondaryColor(val color: Color) {
        White(Color.White),
        Cancel(Color.Cancel),
    }

    /**
     * Five colours for tertiary buttons, including Error and Warning, which the primary palette
     * lacks.
     */
    enum class TertiaryColor(val color: Color) {
        Black(Color.Black),
        Gray(Color.Gray),
        Sea(Color.Sea),
        Error(Color.Error),
        Warning(Color.Warning),
    }

    enum class GooglePayTheme { LIGHT, DARK }

    /**
     * Each entry is turned into a logo and a primary colour by the when in createBrandButton. That
     * when is exhaustive, so a new entry will not compile until it gets a branch there.
     */
    enum class BrandTheme { FACEBOOK_COLOR, FACEBOOK_WHITE, GOOGLE_BLACK, GOOGLE_WHITE, GOOGLE_GRAY, BLIK_BLACK }

    /**
     * Values shrink from Large to Small, for example minDimension 48, 40, 32. iconSize is in sp,
     * while every other field is in dp.
     */
    enum class Size(
        val minDimension: Dp,
        val cornerRadius: Dp,
        val contentPadding: Dp,
        val textPadding: Dp,
        val iconSize: TextUnit,
    ) {
        Large(minDimension = 48.dp, cornerRadius = 8.dp, contentPadding = 12.dp, textPadding = 8.dp, iconSize = 24.sp),
        Medium(minDimension = 40.dp, cornerRadius = 8.dp, contentPadding = 8.dp, textPadding = 6.dp, iconSize = 20.sp),
        Small(minDimension = 32.dp, cornerRadius = 6.dp, contentPadding = 6.dp, textPadding = 4.dp, iconSize = 16.sp);

        /**
         * Must be called from composition because it reads QuameraTheme.typography. Large, Medium
         * and Small map to labelL, labelM and labelS.
         */
        @Composable
        fun textStyle(): TextStyle = when (this) {
            Large -> QuameraTheme.typography.labelL
            Medium -> QuameraTheme.typography.labelM
            Small -> QuameraTheme.typography.labelS
        }
    }

    companion object {

        /**
         * Passes onClick by name because the constructor puts textUnderlined and brandTheme
         * between enabled and onClick.
         */
        fun createPrimary(
            content: Content,
            primaryColor: PrimaryColor = PrimaryColor.Black,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {},
        ) = ActionButtonParams(content, Type.Primary(primaryColor), size, enabled, onClick = onClick)

        /** Text-only primary button. */
        fun createPrimary(
            text: String,
            primaryColor: PrimaryColor = PrimaryColor.Black,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {},
        ) = createPrimary(Content.Text(text), primaryColor, size, enabled, onClick)

        /**
         * Defaults to SecondaryColor.White and Size.Large.
         */
        fun createSecondary(
            content: Content,
            color: SecondaryColor = SecondaryColor.White,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {},
        ) = ActionButtonParams(content, Type.Secondary(color), size, enabled, onClick = onClick)

        /** Text-only secondary button. */
        fun createSecondary(
            text: String,
            color: SecondaryColor = SecondaryColor.White,
            size: Size = Size.Large,
            enabled: Boolean = true,
            onClick: () -> Unit = {},
        ) = createSecondary(Content.Text(text), color, size, enabled, onClick)

        /**
         * Colour has no default here, unlike the other factories. wrapContent goes into
         * Type.Tertiary, and this is the only factory that can set textUnderlined.
         */
        fun createTertiary(
            content: Content,
            color: TertiaryColor,
            size: Size = Size.Large,
            textUnderlined: Boolean = false,
            enabled: Boolean = true,
            wrapContent: Boolean = true,
            onClick: () -> Unit = {},
        ) = ActionButtonParams(content, Type.Tertiary(color, wrapContent), size, enabled, textUnderlined, onClick = onClick)

        /**
         * Always Size.Large. The theme picks both the mark and the background:
         * createGooglePay(LIGHT) gives Content.GooglePay(LIGHT) on PrimaryColor.White, and DARK
         * gives the dark mark on Black.
         */
        fun createGooglePay(
            theme: GooglePayTheme,
            enabled: Boolean = true,
            onClick: () -> Unit = {},
        ) = ActionButtonParams(
            Content.GooglePay(theme),
            Type.Primary(if (theme == GooglePayTheme.DARK) PrimaryColor.Black else PrimaryColor.White),
            Size.Large,
            enabled,
            onClick = onClick,
        )

        /** A large primary button with the brand's logo on the left, in the brand's colours. */
        fun createBrandButton(
            brandTheme: BrandTheme,
            text: String,
            enabled: Boolean = true,
            onClick: () -> Unit = {},
        ): ActionButtonParams {
            // Pairs a logo drawable with a primary colour. For example, GOOGLE_GRAY gives
            // brands_google_small on PrimaryColor.Gray. The three Google themes share one logo and
            // differ only in colour.
            val (logo, color) = when (brandTheme) {
                BrandTheme.FACEBOOK_COLOR -> R.drawable.brands_facebook_inverted to PrimaryColor.Facebook
                BrandTheme.FACEBOOK_WHITE -> R.drawable.brands_facebook to PrimaryColor.White
                BrandTheme.GOOGLE_BLACK -> R.drawable.brands_google_small to PrimaryColor.Black
                BrandTheme.GOOGLE_WHITE -> R.drawable.brands_google_small to PrimaryColor.White
                BrandTheme.GOOGLE_GRAY -> R.drawable.brands_google_small to PrimaryColor.Gray
                BrandTheme.BLIK_BLACK -> R.drawable.brands_blik to PrimaryColor.Black
            }
            // Size is left at its Large default. Storing brandTheme is what makes isBrandButton
            // true, and the logo tint is Unspecified.
            return ActionButtonParams(
                content = Content.TextWithIconLeft(text, IconParams(logo, QuameraColor.Unspecified)),
                type = Type.Primary(color),
                enabled = enabled,
                brandTheme = brandTheme,
                onClick = onClick,
            )
        }
    }
}
