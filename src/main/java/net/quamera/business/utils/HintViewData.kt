/*
 * Pairs a view with a flag for padding and rounded corners.
 */
package net.quamera.business.utils

import android.view.View

data class HintViewData(
    val view: View,
    val withPaddingAndRoundedCorners: Boolean,
)
