/*
 * Bundles the settings for one listing row into an immutable value. Every field has a default
 * (mostly null or false, with bottomLineVisible true and Dp8 padding), so callers pass only what
 * they set and use copy() for variants.
 */
package net.quamera.common.ui.listings

import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * As a data class, equality includes onClick, so two otherwise equal instances holding different
 * lambda objects compare unequal.
 */
data class ListingAppointmentParams(
    val stripeColor: Int? = null,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp8,
    val dragVisible: Boolean = false,
    val checkboxParams: CheckboxParams? = null,
    val timeTextsParams: TextsParams? = null,
    val timeTextsWidth: Dp? = null,
    val mainTextsParams: TextsParams? = null,
    val badgeParams: BadgeParams? = null,
    val label1: TextParams? = null,
    val label2: TextParams? = null,
    val avatarParams: AvatarParams.Medium? = null,
    val arrowVisible: Boolean = false,
    val buttonParams: ActionButtonParams? = null,
    val bottomLineVisible: Boolean = true,
    val onClick: (() -> Unit)? = null,
) {
    /**
     * The empty companion gives other code a receiver for extension members called on the type
     * name.
     */
    companion object {}
}
