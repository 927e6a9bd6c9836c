/*
 * Holds a nullable price together with an optional error message for one decimal input.
 */
package net.quamera.business.mvvm.base.data.viewparams

data class DecimalInputViewParams(
    val price: Double? = null,
    val errorText: String? = null,
)
