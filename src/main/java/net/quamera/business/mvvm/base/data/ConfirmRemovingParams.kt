/*
 * Removal confirmation options: only the title is required, and every custom text defaults to
 * null.
 */
package net.quamera.business.mvvm.base.data

class ConfirmRemovingParams(
    val title: String,
    val customDescription: String? = null,
    val customConfirmButtonText: String? = null,
    val customCancelButtonText: String? = null
)
