/*
 * Defines staffer fixture values and two ResourceDetails records for staffer tests. defaultStaffer
 * fills only the fields a new staff member needs, and existingStaffer copies it with an id, texts,
 * a photo and services. Separate constants cover changed values, error descriptions and an owner.
 */
package net.quamera.business.mvvm.base.mocks.staffers

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.resources.ResourceDetails

object StafferMocked {
    const val FIRESTORE_CHANGED_STAFFER_NAME = "firestore_changed_staffer_name"
    const val FIRESTORE_CHANGED_STAFFER_PHOTO_URL = "firestore_changed_staffer_photo_url"

    const val STAFFER_ID = 1000
    const val STAFFER_NAME = "staffer_name"
    const val STAFFER_DESCRIPTION = "staffer_description"
    const val STAFFER_POSITION = "staffer_position"
    const val STAFFER_EMAIL = "staffer_email"
    const val STAFFER_PHOTO_URL = "url"
    const val STAFFER_PHONE_PREFIX = "+1"
    /**
     * Joined directly to STAFFER_PHONE_PREFIX, with no separator, in
     * defaultStaffer.staffCellPhone.
     */
    const val STAFFER_PHONE = "6464563789"
    const val STAFFER_INVITED = "2024-01-01T00:00:00"
    const val STAFFER_INVITED_AGAIN = "2025-01-01T00:00:00"
    const val STAFFER_WITH_APPOINTMENTS_DELETION_APPOINTMENTS_COUNT = 10

    private val stafferServicesIds = listOf(1, 2, 3)
    /**
     * Not const because it interpolates a list size at runtime; the three ids give selected (3).
     */
    val STAFFER_SELECTED_SERVICES_FORMATTED = "selected (${stafferServicesIds.size})"

    const val CHANGED_STAFFER_PHOTO_URL = "changed_url"

    const val PHONE_ERROR_DESCRIPTION = "phone_error_description"
    const val EMAIL_ERROR_DESCRIPTION = "email_error_description"
    const val OTHER_ERROR_DESCRIPTION = "other_error_description"

    /**
     * Leaves id and photoUrl at their defaults and the service list empty, and sets description
     * and position to empty strings rather than null.
     */
    val defaultStaffer = ResourceDetails(
        type = ResourceType.STAFF_MEMBER,
        name = STAFFER_NAME,
        description = "",
        position = "",
        accessLevel = AccessLevel.STAFF,
        visible = true,
        staffEmail = STAFFER_EMAIL,
        staffCellPhone = "$STAFFER_PHONE_PREFIX$STAFFER_PHONE",
        serviceIds = emptyList(),
        workingHours = emptyList(),
    )
    /**
     * Only the listed fields change; type, access level, visibility, email, phone and working
     * hours come from defaultStaffer.
     */
    val existingStaffer = defaultStaffer.copy(
        id = STAFFER_ID,
        description = STAFFER_DESCRIPTION,
        position = STAFFER_POSITION,
        photoUrl = STAFFER_PHOTO_URL,
        serviceIds = stafferServicesIds,
    )

    const val OWNER_ID = 100
    const val OWNER_NAME = "owner_name"
    const val OWNER_POSITION = "owner_position"
}
