/*
 * Holds settings for picking several services: a title, preselected ids and flags. Every property
 * except stafferId can be reassigned.
 */
package net.quamera.business.mvvm.base.data

data class SelectMultipleServicesParams(
    var title: String,
    var ids: List<Int>,
    var selectAllIfEmpty: Boolean = true,
    var selectAtLeastTwo: Boolean = false,
    var isForVariants: Boolean = false,
    var showOnlyVariantsWithPrice: Boolean = false,
    var description: String? = null,
    val stafferId: Int? = null
)
