/*
 * Options for a confirmation dialog with an image resource; cancel text, button-result swap and
 * red confirm are optional.
 */
package net.quamera.business.mvvm.base.data

data class ConfirmWithImageParams(
    val imageResId: Int,
    val title: String,
    val description: String?,
    val confirmButtonText: String,
    val cancelButtonText: String? = null,
    val changeButtonsResults: Boolean = false,
    val isConfirmRed: Boolean = false
)
