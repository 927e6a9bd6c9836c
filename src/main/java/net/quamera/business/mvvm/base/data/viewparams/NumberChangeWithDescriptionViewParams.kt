/*
 * Plain holder for a titled number selector: visibility, decimal or percentage format, the current
 * value and its maximum.
 */
package net.quamera.business.mvvm.base.data.viewparams

class NumberChangeWithDescriptionViewParams(
    val title: String,
    val description: String,
    val selectorVisibility: Boolean,
    val isDecimalFormat: Boolean,
    val isPercentage: Boolean,
    val number: Double?,
    val maxNumber: Double
)
