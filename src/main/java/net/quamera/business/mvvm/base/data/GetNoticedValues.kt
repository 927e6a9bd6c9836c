/*
 * Immutable view state grouping status, description, expansion and three profile condition flags,
 * with equals and copy generated by the data class.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.views.ActiveView

data class GetNoticedValues(
    val statusText: String,
    val statusColor: ActiveView.Color,
    val descriptionText: String,
    val expanded: Boolean,
    val isCoverPhotoConditionMet: Boolean,
    val isPortfolioConditionMet: Boolean,
    val isReviewsConditionMet: Boolean
)
