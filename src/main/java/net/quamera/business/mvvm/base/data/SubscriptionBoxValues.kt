/*
 * Carries a subscription box's title, optional status text with its ActiveView color, optional
 * right-button string resource, description and banner flag, hidden by default.
 */
package net.quamera.business.mvvm.base.data

import androidx.annotation.StringRes
import net.quamera.business.views.ActiveView

data class SubscriptionBoxValues(
        val title: String,
        val activeState: Pair<String, ActiveView.Color>?,
        @StringRes val rightButtonTextId: Int?,
        val descriptionText: String?,
        val jumpstartBannerVisible: Boolean = false
)
