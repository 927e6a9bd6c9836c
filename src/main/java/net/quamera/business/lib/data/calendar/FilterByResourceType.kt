package net.quamera.business.lib.data.calendar

/**
 * Filtering by resource types to determine, which items calendar should provide.
 */
enum class FilterByResourceType {
    ONLY_ME, WORKING, ALL, SELECTED, NONE
}
