/*
 * Confirmation dialog options; description and cancel text may be null, and the remaining flags
 * default to false or null.
 */
package net.quamera.business.mvvm.base.data

data class ConfirmParams(
    val title: String,
    val description: String?,
    val confirmButtonText: String,
    val cancelButtonText: String?,
    val redConfirm: Boolean = false,
    val resIconId: Int? = null,
    val separateCancelButtonResult: Boolean = false
)
