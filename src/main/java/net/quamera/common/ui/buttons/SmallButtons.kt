/*
 * Defines four small button composables, OvalButton, SquareButton, DashedButton and
 * SmallIconButton, and each one takes an immutable params data class. Each composable turns its
 * params into a shape, colours and a modifier chain, then lays out an icon, text or both inside.
 * Clicks go through noRippleClickable, and each root carries a test tag so UI tests can find it.
 * The nested enums pick sizes and colours through when expressions, so a new enum entry needs a
 * matching branch in its composable.
 */
package net.quamera.common.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.noRippleClickable

/**
 * A round (Circle) or wide (Oval) icon button.
 */
data class OvalButtonParams(
    @DrawableRes val iconRes: Int,
    val type: Type,
    val color: Color,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
) {
    /**
     * Only the horizontal padding depends on this: Circle uses 12dp and Oval 24dp, so with the
     * 24dp icon a Circle is 48×48dp and an Oval is 72×48dp.
     */
    enum class Type { Circle, Oval }

    /**
     * Chooses the fill alone. Clickability and icon tint follow enabled, so Disabled does not by
     * itself stop clicks.
     */
    enum class Color { White, GradientPurple, Disabled }

    companion object
}

@Composable
fun OvalButton(params: OvalButtonParams, modifier: Modifier = Modifier) {
    // A 50 percent corner radius makes a circle when the box is square and a pill when it is
    // wider.
    val shape = RoundedCornerShape(50)
    val background = when (params.color) {
        OvalButtonParams.Color.White -> Modifier.background(QuameraTheme.colors.backgroundPrimary, shape)
        OvalButtonParams.Color.GradientPurple -> Modifier.background(QuameraGradient.GradientPurple(), shape)
        OvalButtonParams.Color.Disabled -> Modifier.background(QuameraTheme.colors.backgroundDisabled, shape)
    }
    // Modifier order matters. Clip comes before background and border so both stay inside the
    // rounded shape, and padding comes last so the click area spans the whole button, padding
    // included.
    Box(
        modifier = modifier
            .testTag("oval_button")
            .clip(shape)
            .then(background)
            .border(1.dp, QuameraTheme.colors.borderPrimary, shape)
            .then(if (params.enabled) Modifier.noRippleClickable(onClick = params.onClick) else Modifier)
            .padding(horizontal = if (params.type == OvalButtonParams.Type.Oval) 24.dp else 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is decorative, with no content description, and takes the disabled tint
        // whenever enabled is false.
        Icon(
            painter = painterResource(id = params.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled,
        )
    }
}

/**
 * A square tile with an icon, a header, a sub-header and an optional small button (its text and
 * click); its state sets the border, and the tile reacts only when enabled and given an onClick.
 */
data class SquareButtonParams(
    val leadingIcon: Icon? = null,
    val header: String,
    val subHeader: String? = null,
    val actionButtonParams: ClickableContent<String>? = null,
    val onClick: (() -> Unit)? = null,
    val state: State = State.NotSelected,
) {
    /**
     * size picks one of the IconSize values and color defaults to ContentPrimary; SquareButton
     * resolves the colour by calling it.
     */
    data class Icon(@DrawableRes val drawableResId: Int, val size: IconSize = IconSize.Large, val color: QuameraColor = QuameraColor.ContentPrimary)

    /**
     * Holds plain numbers that SquareButton turns into Dp: Large gives a 24dp icon and ExtraLarge
     * 40dp.
     */
    enum class IconSize(val dp: Int) { Large(24), ExtraLarge(40) }

    enum class State { Selected, NotSelected, Disabled }
}

@Composable
fun SquareButton(params: SquareButtonParams, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(12.dp)
    // Only Selected gets the black border, and Selected also doubles the width to 2dp; NotSelected
    // and Disabled share the primary border colour.
    val borderColor = when (params.state) {
        SquareButtonParams.State.Selected -> QuameraTheme.colors.borderBlack
        SquareButtonParams.State.NotSelected, SquareButtonParams.State.Disabled -> QuameraTheme.colors.borderPrimary
    }
    // Disabled is the only state that greys the icon and header and blocks the tile's click; a
    // null onClick also leaves the tile inert.
    val enabled = params.state != SquareButtonParams.State.Disabled
    // Padding follows the clickable so a tap anywhere in the tile counts. Children are spaced 8dp
    // apart, and optional parts that are absent take no space.
    Column(
        modifier = modifier
            .testTag("square_button")
            .clip(shape)
            .border(if (params.state == SquareButtonParams.State.Selected) 2.dp else 1.dp, borderColor, shape)
            .then(if (enabled && params.onClick != null) Modifier.noRippleClickable(onClick = params.onClick) else Modifier)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        params.leadingIcon?.let {
            Icon(
                painter = painterResource(id = it.drawableResId),
                contentDescription = null,
                modifier = Modifier.size(it.size.dp.dp),
                tint = if (enabled) it.color() else QuameraTheme.colors.contentDisabled,
            )
        }
        Text(params.header, color = if (enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled, style = QuameraTheme.typography.labelL)
        // The sub-header keeps the secondary colour even when the tile is disabled.
        params.subHeader?.let { Text(it, color = QuameraTheme.colors.contentSecondary, style = QuameraTheme.typography.paragraphS) }
        params.actionButtonParams?.let {
            // The action button always uses the small secondary style; a missing onClick in the
            // ClickableContent becomes a no-op lambda.
            ActionButton(params = ActionButtonParams.createSecondary(text = it.content, size = ActionButtonParams.Size.Small, onClick = it.onClick ?: {}))
        }
    }
}

/**
 * An outlined dashed area to add something, such as a photo.
 */
data class DashedButtonParams(
    val text: String,
    val shape: Shape,
    @DrawableRes val image: Int? = null,
    val onClick: () -> Unit,
) {
    /**
     * Selects both the dashed outline that is drawn and the clip shape.
     */
    enum class Shape { RECTANGLE, CIRCLE }
}

@Composable
fun DashedButton(params: DashedButtonParams, modifier: Modifier = Modifier) {
    // Read once during composition and captured by the drawBehind lambda below.
    val dashColor = QuameraTheme.colors.borderSecondary
    val circle = params.shape == DashedButtonParams.Shape.CIRCLE
    Column(
        modifier = modifier
            .testTag("dashed_button")
            .drawBehind {
                // The 2dp stroke is dashed as 8dp on and 6dp off. It is centred on the layout
                // edge, so half its width falls outside the bounds.
                val stroke = Stroke(width = 2.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 6.dp.toPx())))
                if (circle) {
                    // With no radius given, the circle is centred and its radius is half the
                    // smaller side, so a non-square button still gets a round outline.
                    drawCircle(color = dashColor, style = stroke)
                } else {
                    drawRoundRect(color = dashColor, style = stroke, cornerRadius = CornerRadius(12.dp.toPx()))
                }
            }
            .clip(if (circle) CircleShape else RoundedCornerShape(12.dp))
            .noRippleClickable(onClick = params.onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The optional image sits above the text, and both are centred on both axes.
        params.image?.let { Icon(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.size(24.dp), tint = QuameraTheme.colors.contentPrimary) }
        Text(params.text, color = QuameraTheme.colors.contentPrimary, style = QuameraTheme.typography.labelM)
    }
}

/**
 * A small filled icon button.
 */
data class SmallIconButtonParams(
    @DrawableRes val icon: Int,
    val iconDescription: String?,
    val shape: Shape = Shape.Round,
    val color: Color = Color.Black,
    val onClick: () -> Unit,
) {
    enum class Shape { Round, Square }

    enum class Color { Black, White }
}

@Composable
fun SmallIconButton(params: SmallIconButtonParams, modifier: Modifier = Modifier) {
    // Round gives a full circle; Square keeps 6dp corners.
    val shape = if (params.shape == SmallIconButtonParams.Shape.Round) CircleShape else RoundedCornerShape(6.dp)
    // Background and tint come as a pair so each colour choice gets matching content: Black pairs
    // a black fill with white content, and White pairs a primary fill with primary content.
    val (background, tint) = when (params.color) {
        SmallIconButtonParams.Color.Black -> QuameraTheme.colors.backgroundBlack to QuameraTheme.colors.contentWhite
        SmallIconButtonParams.Color.White -> QuameraTheme.colors.backgroundPrimary to QuameraTheme.colors.contentPrimary
    }
    // Sized 32dp with a centred 16dp icon, which leaves 8dp around it. Unlike the other buttons
    // here, its icon passes iconDescription for accessibility.
    Box(
        modifier = modifier.testTag("small_icon_button").size(32.dp).clip(shape).background(background, shape).noRippleClickable(onClick = params.onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painter = painterResource(id = params.icon), contentDescription = params.iconDescription, modifier = Modifier.size(16.dp), tint = tint)
    }
}
