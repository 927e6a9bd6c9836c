/*
 * Describes the service attached to a calendar event: its id and name, its calendar colour as an
 * Int, and the chosen variant with its label.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable

/**
 * Null defaults give Firestore a no-argument constructor, and unknown keys are skipped without
 * warnings.
 */
@IgnoreExtraProperties
data class FirestoreCalendarEventService(
    @PropertyName("service_id")
    @JvmField val id: Int? = null,
    @PropertyName("name")
    val name: String? = null,
    @PropertyName("calendar_color")
    @JvmField val color: Int? = null,
    @PropertyName("service_variant_id")
    @JvmField val variantId: Int? = null,
    @PropertyName("variant_label")
    @JvmField val variantLabel: String? = null,
) : Serializable
