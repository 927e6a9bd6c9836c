/*
 * Keys for user traits; BUSINESS_ID uses the same string as SegmentEventProperty.BUSINESS_ID.
 */
package net.quamera.business.utils.analytics.segment

enum class SegmentUserTrait(val traitName: String) {
    COUNTRY("country"),
    BUSINESS_ID("business_id")

}
