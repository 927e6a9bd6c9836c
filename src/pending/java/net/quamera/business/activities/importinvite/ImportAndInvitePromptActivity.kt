package net.quamera.business.activities.importinvite

import net.quamera.business.R
import net.quamera.common.ui.utils.QuameraColor

/**
 * Three feature items. Each pairs an icon and its background colour with a title string and a
 * description string.
 */
private val promptItems = listOf(
    PromptItem(
        iconRes = R.drawable.misc_user_check,
        iconBackgroundColor = QuameraColor.BackgroundSea,
        titleRes = R.string.calendar_first_booking_congrats_features_reviews_title,
        descriptionRes = R.string.calendar_first_booking_congrats_features_reviews_description
    ),
    PromptItem(
        iconRes = R.drawable.calendar_clock,
        iconBackgroundColor = QuameraColor.BackgroundReviewLight,
        titleRes = R.string.calendar_first_booking_congrats_features_bookings_availability_title,
        descriptionRes = R.string.calendar_first_booking_congrats_features_bookings_availability_description
    ),
    PromptItem(
        iconRes = R.drawable.notification_no_show,
        iconBackgroundColor = QuameraColor.BackgroundViolet,
        titleRes = R.string.calendar_first_booking_congrats_features_no_shows_title,
        descriptionRes = R.string.calendar_first_booking_congrats_features_no_shows_description
    ),
)
