/*
 * Holds the string resource ids for each checklist entry's title and description, in display
 * order.
 */
package net.quamera.business.views.compose.payments

import androidx.annotation.StringRes

class ChecklistWithDescriptionParams(
    val subPoints: List<SubPoint>
) {
    class SubPoint(
        @StringRes val titleResId: Int,
        @StringRes val descriptionResId: Int
    )
}
