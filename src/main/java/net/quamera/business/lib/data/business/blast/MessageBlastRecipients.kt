/*
 * Describes which customers a message blast targets, as a Gson-mapped, Java-serializable value.
 * All properties are private, so an instance is built through the constructor and changed only
 * through the two copy helpers, each returning a new instance with all other fields kept.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.appointment.BookingStatus

/**
 * Every parameter has a default, so JvmOverloads generates Java constructors for each
 * leading-argument prefix; omitted fields stay null, except visitFrequency, which becomes 0.
 */
data class MessageBlastRecipients @JvmOverloads constructor(
    @SerializedName("group")
    private val group: String? = null,

    @SerializedName("tags")
    private val tags: String? = null,

    @SerializedName("visit_frequency")
    private val visitFrequency: Int = 0,

    @SerializedName("bookings_start")
    private val bookingsStart: String? = null,

    @SerializedName("bookings_end")
    private val bookingsEnd: String? = null,

    @SerializedName("staffer_id")
    private val stafferId: List<Int>? = null,

    @SerializedName("service_id")
    private val serviceId: List<Int>? = null,

    @SerializedName("booking_status")
    private val bookingStatus: List<BookingStatus>? = null,

    @SerializedName("ids")
    private val ids: List<Int>? = null,

    @SerializedName("excluded")
    private val excluded: List<Int>? = null,

    @SerializedName("with_agreements")
    private val withAgreements: Boolean? = null,

    @SerializedName("body_short")
    private val bodyShort: String? = null,

    @SerializedName("channel_priority")
    private val channelPriority: MessageBlastChannelPriority? = null
) : Serializable {
    fun copyWithAgreements(withAgreements: Boolean?) = copy(withAgreements = withAgreements)

    /**
     * The channelPriority parameter is non-null although the property is nullable, so the returned
     * copy always carries a priority, while bodyShort may be set to null.
     */
    fun copyWithBodyShortAndChannelPriority(
        bodyShort: String?,
        channelPriority: MessageBlastChannelPriority
    ): MessageBlastRecipients {
        return copy(
            bodyShort = bodyShort,
            channelPriority = channelPriority
        )
    }
}
