/*
 * Holds ready-made composable lambdas that a lazy list can pass in as item content, one per fixed
 * block of the screen. Each block reads its string, drawable or raw resource and the theme colors
 * and typography at composition time. None of them holds state or takes arguments, so the screen
 * that uses them decides their order. The last value differs: its receiver is the view model
 * rather than a list item scope, and it only starts that view model.
 */
package net.quamera.business.activities.bookspay

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme

// Static list items and the preview start-up block of the Quamera Pay about screen.
object ComposableSingletonsQuameraPayAboutActivityKt {

    /**
     * Filling the width and then wrapping it centers the badge horizontally within the row instead
     * of pinning it to the start edge.
     */
    internal val activeBadgeItem: @Composable LazyItemScope.() -> Unit = {
        Badge(
            BadgeParams(
                text = stringResource(R.string.active),
                style = BadgeParams.Style.Positive,
                size = BadgeParams.Size.ExtraLarge(),
                startIcon = R.drawable.control_tick_circle_fill_off
            ),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(bottom = 8.dp)
        )
    }

    /**
     * The two padding calls add up to 24dp on each side, 8dp above and 16dp below, so the centered
     * text wraps inside a column 48dp narrower than the list.
     */
    internal val titleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.quamera_pay_about_title),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingL
        )
    }

    /**
     * Without a full-width modifier, the center alignment applies only within the text's own
     * measured width.
     */
    internal val descriptionItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.quamera_pay_about_dsc),
            modifier = Modifier
                .padding(bottom = 32.dp)
                .padding(horizontal = 24.dp),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphL
        )
    }

    /**
     * The bottom padding sits outside the square, so the animation's side equals the available
     * width and the item's total height is that width plus 64dp.
     */
    internal val animationBannerItem: @Composable LazyItemScope.() -> Unit = {
        AnimationFromSource(
            AnimationFromSourceParams(R.raw.quamera_pay_animation_banner),
            modifier = Modifier
                .padding(bottom = 64.dp)
                .aspectRatio(1f)
                .fillMaxWidth()
        )
    }

    /**
     * Left-aligned by default, unlike the centered blocks above, and spaced the same way as the
     * FAQ header.
     */
    internal val howItWorksHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.stripe_how_it_works),
            modifier = Modifier
                .padding(top = 24.dp, bottom = 32.dp)
                .padding(horizontal = 24.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingL
        )
    }

    internal val faqHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.faq),
            modifier = Modifier
                .padding(top = 24.dp, bottom = 32.dp)
                .padding(horizontal = 24.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingL
        )
    }

    /**
     * The large top gap separates the separator from whatever item comes before it.
     */
    internal val separatorItem: @Composable LazyItemScope.() -> Unit = {
        Separator(
            modifier = Modifier
                .padding(top = 64.dp, bottom = 24.dp)
                .padding(horizontal = 24.dp)
        )
    }

    /**
     * The width is filled before the padding is applied, so the centered text lays out in the full
     * width minus 24dp on each side.
     */
    internal val feeTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.quamera_pay_fee),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .padding(horizontal = 24.dp),
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.headingM
        )
    }

    /**
     * The secondary content color and the smaller paragraph style set this text apart from the fee
     * heading above it.
     */
    internal val feeDescriptionItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.quamera_pay_fee_dsc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM
        )
    }

    /**
     * The caller must invoke this with a view model as the receiver; it calls start once per
     * invocation, passing an entry object built from an empty string.
     */
    internal val emptyEntrancePathPreviewInit: @Composable QuameraPayAboutViewModel.() -> Unit = {
        start(QuameraPayAboutViewModel.EntryDataObject(""))
    }
}
