/*
 * Collects stateless helpers for appointment screens, plus one piece of shared state. They turn
 * booking data such as statuses, repeat rules, wait and gap times, staffers, appliances, add-ons,
 * payment deposits and customers into colour resources, display strings and confirm dialog data.
 * Several helpers also edit appointment and subbooking builders in place or send a customer update
 * through a view model. One mutable list lives for the whole process and is shared by the Datadog
 * helpers. A caller resets it at the start of an edit flow, then reports start, error and
 * success-after-error actions, each at most once until the next reset.
 */
package net.quamera.business.utils

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import java.util.Calendar
import java.util.Date
import kotlin.math.min
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.isEmpty
import net.quamera.business.lib.data.isLessThanZero
import net.quamera.business.lib.data.business.ComboType
import net.quamera.business.lib.data.business.RepeatingEndType
import net.quamera.business.lib.data.business.RepeatingInterval
import net.quamera.business.lib.data.business.ResourceAvailability
import net.quamera.business.lib.data.business.ServiceVariantMode
import net.quamera.business.lib.data.business.WaitType
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentExternalSource
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo
import net.quamera.business.lib.data.business.appointment.AppointmentTraveling
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.business.appointment.SubbookingDetails.Companion.isAnyApplianceSelected
import net.quamera.business.lib.data.business.appointment.SubbookingDetails.Companion.isAnyStafferSelected
import net.quamera.business.lib.data.business.appointment.SubbookingParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.error.ErrorNotices
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.Format2Values
import net.quamera.common.base.utils.StringUtils.areAllNotNullOrEmpty
import net.quamera.common.base.utils.StringUtils.format2Values
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.between
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object AppointmentUtils {

    /**
     * Holds the RUM actions already sent since the last reset and works as a set.
     * reportDatadogAppointmentChangeAction checks it to skip duplicates, and the
     * success-after-error report reads it to see whether an error came first. Being a plain list
     * on a singleton, it is shared by every caller until resetDatadogAppointmentChangeActions
     * clears it.
     */
    private val datadogAppointmentChangeActionsReported: MutableList<DatadogUtils.RumCustomAction> = mutableListOf()

    @JvmStatic
    fun resetDatadogAppointmentChangeActions() {
        // Call this when a new edit flow begins, or actions sent in an earlier flow will block the
        // same actions from being sent again.
        datadogAppointmentChangeActionsReported.clear()
    }

    @JvmStatic
    fun reportDatadogAppointmentChangeStartAction(externalToolsResolver: ExternalToolsResolver) {
        reportDatadogAppointmentChangeAction(DatadogUtils.RumCustomAction.APPOINTMENT_CHANGE_START, externalToolsResolver)
    }

    @JvmStatic
    fun reportDatadogAppointmentChangeErrorAction(externalToolsResolver: ExternalToolsResolver) {
        reportDatadogAppointmentChangeAction(DatadogUtils.RumCustomAction.APPOINTMENT_CHANGE_ERROR, externalToolsResolver)
    }

    @JvmStatic
    fun reportDatadogAppointmentChangeSuccessAfterErrorAction(externalToolsResolver: ExternalToolsResolver) {
        // The success-after-error action is sent only if an error action was sent since the last
        // reset. A success without an earlier error sends nothing.
        if (datadogAppointmentChangeActionsReported.contains(DatadogUtils.RumCustomAction.APPOINTMENT_CHANGE_ERROR)) {
            reportDatadogAppointmentChangeAction(DatadogUtils.RumCustomAction.APPOINTMENT_CHANGE_SUCCESS_AFTER_ERROR, externalToolsResolver)
        }
    }

    private fun reportDatadogAppointmentChangeAction(rumCustomAction: DatadogUtils.RumCustomAction, externalToolsResolver: ExternalToolsResolver) {
        // Membership check before adding keeps each action to one report per reset, however often
        // the caller fires it.
        if (!datadogAppointmentChangeActionsReported.contains(rumCustomAction)) {
            datadogAppointmentChangeActionsReported.add(rumCustomAction)
            externalToolsResolver.datadogReportRumCustomAction(rumCustomAction)
        }
    }

    @ColorRes
    @JvmStatic
    fun getColorForStatus(bookingStatus: BookingStatus?): Int {
        // FINISHED and ACCEPTED map to green, NO_SHOW to red, and UNCONFIRMED, MODIFIED and
        // PROPOSED to yellow. Null and every other status, including any added later, fall through
        // to gray.
        return when (bookingStatus) {
            BookingStatus.FINISHED,
            BookingStatus.ACCEPTED -> R.color.green_status

            BookingStatus.NO_SHOW -> R.color.red_status

            BookingStatus.UNCONFIRMED,
            BookingStatus.MODIFIED,
            BookingStatus.PROPOSED -> R.color.yellow_status

            else -> R.color.gray_status
        }
    }

    @ColorRes
    @JvmStatic
    fun getBackgroundColorForStatus(bookingStatus: BookingStatus?): Int {
        // Uses the same grouping as getColorForStatus, so a status badge's text colour and
        // background always come from the same family.
        return when (bookingStatus) {
            BookingStatus.FINISHED,
            BookingStatus.ACCEPTED -> R.color.green_status_background

            BookingStatus.NO_SHOW -> R.color.red_status_background

            BookingStatus.UNCONFIRMED,
            BookingStatus.MODIFIED,
            BookingStatus.PROPOSED -> R.color.yellow_status_background

            else -> R.color.gray_status_background
        }
    }

    /**
     * Return translated repeatable info
     */
    @JvmStatic
    fun translateRepeating(
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        repeatingInfo: AppointmentRepeatingInfo?,
    ): String {
        // A null repeat rule gives an empty string, so callers can embed the result in a sentence
        // without a null check.
        if (repeatingInfo == null)
            return ""

        // The translated enum name is lowercased so it reads naturally when placed mid-sentence in
        // the format strings below.
        val interval: String = resourcesResolver.translateEnum(repeatingInfo.interval)
            .lowercase()
        val date: String = localizationHelperResolver.formatMediumDate(repeatingInfo.getStartingOnAsDate())
        // The plural resource picks its form from actualRepeats, the count of occurrences in the
        // series.
        val repeatsCount: String = resourcesResolver.getQuantityString(
            R.plurals.plural_occurrence,
            repeatingInfo.actualRepeats
        )

        // Branch order matters. An end type of NEVER wins over the interval checks, so a CUSTOM or
        // GROUP rule that never ends still gets the "repeats never" text with only the interval
        // and start date.
        return when {
            // Compares by identity (===). This is enough for enum constants, since each has one
            // instance.
            repeatingInfo.endType === RepeatingEndType.NEVER
                -> formatSafe(
                resourcesResolver.getString(R.string.booking_recurring_repeats_never),
                interval,
                date
            )
            // A CUSTOM interval has no single interval word, so its text uses the occurrence
            // count, the start date and the end date.
            repeatingInfo.interval == RepeatingInterval.CUSTOM
                -> formatSafe(
                resourcesResolver.getString(R.string.booking_recurring_appointment_repeats_custom),
                repeatsCount,
                date,
                localizationHelperResolver.formatMediumDate(repeatingInfo.getEndingOnAsDate())
            )
            // A GROUP rule is shown only as a person count, using actualRepeats as the number of
            // participants, with no dates.
            repeatingInfo.interval == RepeatingInterval.GROUP
                -> resourcesResolver.getQuantityString(
                R.plurals.plural_person,
                repeatingInfo.actualRepeats
            )
            else -> formatSafe(
                resourcesResolver.getString(R.string.booking_recurring_appointment_repeats),
                interval, repeatsCount, date, localizationHelperResolver.formatMediumDate(repeatingInfo.getEndingOnAsDate())
            )
        }
    }

    @JvmStatic
    fun getWaitingTime(subbookingDetails: SubbookingDetails, context: Context): String? {
        // Gives null when there is no wait time. A negative wait means the services overlap, and
        // it is shown as an overlap warning instead of a duration.
        if (!subbookingDetails.waitTime.isEmpty()) {
            val waitingTimeText = context.resources.getString(R.string.notifications_waiting_time)
            return if (subbookingDetails.waitTime.isLessThanZero())
                context.getString(R.string.notifications_overlapping_services)
            else formatSafe(waitingTimeText, TextUtils.translateTimeIntervalShort(context, subbookingDetails.waitTime))
        }

        return null
    }

    @JvmStatic
    fun getProcessingTime(subbookingDetails: SubbookingDetails, context: Context): String? {
        // Both ends of the processing gap are needed. If either is missing the method gives null,
        // and no partial duration is shown.
        if (subbookingDetails.gapHoleStartAsDate != null && subbookingDetails.gapHoleEndAsDate != null) {
            val gapTimeText = context.resources.getString(R.string.notifications_gap_time)

            return formatSafe(
                gapTimeText, TextUtils.getDurationFormatted(
                    context, subbookingDetails.gapHoleStartAsDate, subbookingDetails.gapHoleEndAsDate
                )
            )
        }

        return null
    }

    @JvmStatic
    fun translateWaitingTimeLabel(subbookingDetails: SubbookingDetails, context: Context): String? {
        // Picks the label shown next to the value from translateWaitingTimeValue. The label
        // depends on waitType only when both gapTime and waitType are set. Otherwise the plain
        // wait-time label is used.
        if (!subbookingDetails.waitTime.isEmpty()) {
            val waitTimeLabel = context.resources.getString(R.string.multibooking_wait_time)
            val gapLabel = context.resources.getString(R.string.service_gap)
            val waitingAndGapTimeLabel = context.resources.getString(R.string.notifications_waiting_and_gap_time_label)

            if (subbookingDetails.gapTime != null && subbookingDetails.waitType != null) {
                when (subbookingDetails.waitType) {
                    WaitType.GAP -> return gapLabel
                    // GAP_INCLUDED puts the formatted gap length into the label itself, so the
                    // label describes the wait together with its gap.
                    WaitType.GAP_INCLUDED -> return formatSafe(
                        waitingAndGapTimeLabel, TextUtils.translateTimeIntervalShort(context, subbookingDetails.gapTime)
                    )
                    else ->
                        return waitTimeLabel
                }
            }

            return waitTimeLabel
        }

        return null
    }

    @JvmStatic
    fun translateWaitingTimeValue(subbookingDetails: SubbookingDetails, context: Context): String? {
        // Gives the bare duration (no label) that goes with translateWaitingTimeLabel. Every
        // branch turns a negative interval into the overlap warning rather than formatting a
        // negative time.
        if (!subbookingDetails.waitTime.isEmpty()) {
            if (subbookingDetails.gapTime != null && subbookingDetails.waitType != null) {
                when (subbookingDetails.waitType) {
                    // GAP shows the gap length rather than the wait length, matching the gap
                    // label.
                    WaitType.GAP ->
                        return if (subbookingDetails.gapTime.isLessThanZero())
                            context.getString(R.string.notifications_overlapping_services)
                        else TextUtils.translateTimeIntervalShort(context, subbookingDetails.gapTime)
                    // GAP_INCLUDED shows the wait length, but reports an overlap if either the gap
                    // or the wait is negative.
                    WaitType.GAP_INCLUDED ->
                        return if (subbookingDetails.gapTime.isLessThanZero() || subbookingDetails.waitTime.isLessThanZero())
                            context.getString(R.string.notifications_overlapping_services)
                        else TextUtils.translateTimeIntervalShort(context, subbookingDetails.waitTime)
                    // GAP_ERROR checks the wait first, then returns the gap length or the overlap
                    // warning.
                    WaitType.GAP_ERROR -> {
                        if (subbookingDetails.waitTime.isLessThanZero()) {
                            return context.getString(R.string.notifications_overlapping_services)
                        }

                        TextUtils.translateTimeIntervalShort(context, subbookingDetails.waitTime)

                        return if (subbookingDetails.gapTime.isLessThanZero()) {
                            context.getString(R.string.notifications_overlapping_services)
                        } else TextUtils.translateTimeIntervalShort(context, subbookingDetails.gapTime)
                    }
                    else -> {}
                }
            }

            // Also reached when gapTime or waitType is null.
            return if (subbookingDetails.waitTime.isLessThanZero())
                context.getString(R.string.notifications_overlapping_services)
            else TextUtils.translateTimeIntervalShort(context, subbookingDetails.waitTime)
        }


        return null
    }

    @JvmStatic
    fun translateWaitingTime(subbookingDetails: SubbookingDetails, context: Context): String? {
        // Builds a full sentence rather than a separate label and value. GAP fills the gap
        // template, GAP_INCLUDED fills the two-value template with the wait first and the gap
        // second, and anything else fills the wait template.
        if (!subbookingDetails.waitTime.isEmpty()) {
            val waitingTimeText = context.resources.getString(R.string.notifications_waiting_time)
            val gapTimeText = context.resources.getString(R.string.notifications_gap_time)
            val waitingAndGapTimeText = context.resources.getString(R.string.notifications_waiting_and_gap_time)

            if (subbookingDetails.gapTime != null && subbookingDetails.waitType != null) {
                when (subbookingDetails.waitType) {
                    WaitType.GAP ->                             //notifications_gap_time
                        return if (subbookingDetails.gapTime.isLessThanZero())
                            context.getString(R.string.notifications_overlapping_services)
                        else formatSafe(
                            gapTimeText,
                            TextUtils.translateTimeIntervalShort(context, subbookingDetails.gapTime)
                        )
                    WaitType.GAP_INCLUDED ->
                        return if (subbookingDetails.gapTime.isLessThanZero() || subbookingDetails.waitTime.isLessThanZero())
                            context.getString(R.string.notifications_overlapping_services)
                        else formatSafe(
                            waitingAndGapTimeText,
                            TextUtils.translateTimeIntervalShort(context, subbookingDetails.waitTime),
                            TextUtils.translateTimeIntervalShort(context, subbookingDetails.gapTime)
                        )
                    else ->
                        return if (subbookingDetails.waitTime.isLessThanZero())
                            context.getString(R.string.notifications_overlapping_services)
                        else formatSafe(
                            waitingTimeText,
                            TextUtils.translateTimeIntervalShort(context, subbookingDetails.waitTime)
                        )
                }
            }

            // Fallback when gapTime or waitType is missing. It behaves like getWaitingTime.
            return if (subbookingDetails.waitTime.isLessThanZero())
                context.getString(R.string.notifications_overlapping_services)
            else formatSafe(waitingTimeText, TextUtils.translateTimeIntervalShort(context, subbookingDetails.waitTime))
        }

        return null
    }

    @JvmStatic
    fun getService(
        subbookingDetails: SubbookingDetails?,
        serviceCategories: List<ServiceCategory>?
    ): Service? {
        // A missing subbooking, service or service id gives null before the categories are
        // searched.
        val serviceId = subbookingDetails?.bookingService?.id ?: return null

        return getService(serviceId, serviceCategories)
    }

    @JvmStatic
    fun getService(
        serviceId: Int?,
        serviceCategories: List<ServiceCategory>?
    ): Service? {
        if (serviceId == null) {
            return null
        }

        // Both the id and the category list must be present. Either being null means no lookup
        // happens.
        if (serviceCategories == null) {
            return null
        }

        // Flattens every category's services into one list, treating a null service list as empty.
        // If two categories hold the same id, the first category in list order wins.
        val services = ArrayList<Service>()

        serviceCategories.forEach {
            services.addAll(it.services ?: listOf())
        }

        return services.firstOrNull { it.id == serviceId }
    }

    @JvmStatic
    fun getVariant(
        subbookingDetails: SubbookingDetails?,
        serviceCategories: List<ServiceCategory>?
    ): Variant? {
        // The service is found by the booked service id. The variant is then matched against the
        // booked variant id within that service only.
        val serviceId = subbookingDetails?.bookingService?.id
        val service = getService(serviceId, serviceCategories) ?: return null
        val variants = service.variants ?: return null

        return variants.firstOrNull {
            it.id == subbookingDetails?.bookingService?.variant?.id
        } ?: return null
    }

    @JvmStatic
    fun serviceNeedStaffer(
        subbookingDetails: SubbookingDetails?,
        serviceCategories: List<ServiceCategory>?
    ): Boolean {
        // Defaults to true (a staffer is needed) when the subbooking has no service or the variant
        // cannot be resolved. So unknown data keeps the staffer picker visible.
        if (subbookingDetails?.bookingService == null) {
            return true
        }

        val variant = getVariant(subbookingDetails, serviceCategories) ?: return true
        val staffers = variant.staffers
        // False only when the matched variant has a null or empty staffer list.
        return !(staffers == null || staffers.isEmpty())
    }

    @JvmStatic
    fun serviceNeedAppliance(
        subbookingDetails: SubbookingDetails?,
        serviceCategories: List<ServiceCategory>?,
        resources: List<Resource>?
    ): Boolean {
        // As in serviceNeedStaffer, missing subbooking service data or an unknown service counts
        // as needing an appliance.
        if (subbookingDetails?.bookingService == null) {
            return true
        }

        val service = getService(subbookingDetails, serviceCategories) ?: return true
        val allResources = resources ?: listOf()

        // With no known resources there is nothing to pick, so no appliance is needed.
        if (allResources.isEmpty()) {
            return false
        }

        // True as soon as any known resource id appears in the service's resource ids. For
        // example, service resources [3, 7] and known resource ids [1, 7] give true at the second
        // resource.
        allResources.forEach {
            if ((service.resources ?: listOf()).contains(it.id)) {
                return true
            }
        }

        return false
    }

    @JvmOverloads
    @JvmStatic
    fun getServiceDescription(
        context: Context,
        subbookingDetails: SubbookingDetails,
        showHours: Boolean,
        showStaffer: Boolean,
        showAppliance: Boolean,
        serviceWithProcessingTimePart: Int? = null,
    ): String {
        // Chooses the time span to describe. For a service with processing time split into two
        // parts, part 1 runs from bookedFrom to the gap start, and any other part number runs from
        // the gap end to bookedTill. Without both gap dates and a part number, the whole booked
        // span is used.
        val startDate: Date?
        val endDate: Date?

        if (subbookingDetails.gapHoleStartAsDate != null &&
            subbookingDetails.gapHoleEndAsDate != null &&
            serviceWithProcessingTimePart != null
        ) {
            if (serviceWithProcessingTimePart == 1) {
                startDate = subbookingDetails.bookedFromAsDate
                endDate = subbookingDetails.gapHoleStartAsDate
            } else {
                startDate = subbookingDetails.gapHoleEndAsDate
                endDate = subbookingDetails.bookedTillAsDate
            }
        } else {
            startDate = subbookingDetails.bookedFromAsDate
            endDate = subbookingDetails.bookedTillAsDate
        }

        // Parts are joined with " • " at the end. The duration is always added, so parts[0] exists
        // even when hours, staffer and appliance are all hidden.
        val parts = ArrayList<String>()

        if (showHours) {
            parts.add(LocalizationHelper.formatShortTimes(startDate, endDate, context))
        }

        var durationFormatted = TextUtils.getDurationFormatted(context, startDate, endDate)

        // Only add-ons with a positive duration count. Add-ons that do not lengthen the service
        // leave the duration text without the "including add-ons" suffix.
        val isAddonsIncludedInDuration = subbookingDetails.addOns?.firstOrNull { it.duration > 0 }

        if (isAddonsIncludedInDuration != null) {
            durationFormatted = format2Values(
                durationFormatted,
                context.getString(R.string.add_ons_duration_including),
                Format2Values.BRACKETS_WITH_SPACE
            )
        }

        parts.add(durationFormatted)

        if (showStaffer) {
            // Starts from the staffer's name, or empty if there is none. An "any staffer"
            // selection then overrides it with the generic label.
            var stafferName: String = subbookingDetails.staffer?.name ?: ""

            if (subbookingDetails.isAnyStafferSelected()) {
                stafferName = context.getString(R.string.booking_any_staffer)
            }

            if (stafferName.isNotEmpty()) {
                // The manual-choice suffix is added when the staffer was not auto-assigned, or
                // when the client asked for them. A client request uses the variant of the string
                // with an icon. The string resource is HTML, and it is converted to plain text
                // before being joined.
                if (!subbookingDetails.isAutoassign || subbookingDetails.isStafferRequestedByClient) {
                    stafferName = format2Values(
                        stafferName,
                        ContextUtils.fromHtml(
                            context.getString(
                                if (subbookingDetails.isStafferRequestedByClient)
                                    R.string.booking_staffer_chosen_manually_with_icon
                                else
                                    R.string.booking_staffer_chosen_manually
                            )
                        ).toString(),
                        Format2Values.DASH_WITH_SPACES
                    )
                }
            }

            if (stafferName.isNotEmpty()) {
                parts.add(stafferName)
            }
        }

        if (showAppliance) {
            val applianceName = subbookingDetails.appliance?.name

            when {
                // A named appliance wins. The "any resource" label is used only when no name is
                // present and the any-appliance option is selected. Otherwise nothing is added.
                applianceName.isNullOrEmpty().not() -> parts.add(applianceName!!)

                subbookingDetails.isAnyApplianceSelected() -> parts.add(
                    context.getString(R.string.booking_any_resource)
                )
            }
        }

        // Example: with hours, staffer and appliance shown, the output reads hours • duration •
        // staffer • appliance. With all three hidden, it is the duration alone.
        val description = StringBuilder(parts[0])
        for (i in 1 until parts.size) {
            description.append(" • ").append(parts[i])
        }

        return description.toString()
    }

    @JvmStatic
    fun getComboServiceDescription(
        subbookingDetails: SubbookingDetails,
        context: Context
    ): String {
        // Only SEQUENCE gives the sequence label. Any other combo type, including a missing one,
        // is described as parallel.
        val firstPart = if (subbookingDetails.bookingService?.comboType == ComboType.SEQUENCE) {
            context.getString(R.string.service_combos_combo_booking_sequence_combo)
        } else {
            context.getString(R.string.service_combos_combo_booking_parallel_combo)
        }

        // The child count is passed both as the plural quantity and as the format argument. Null
        // children count as 0.
        val secondPart = context.resources.getQuantityString(
            R.plurals.plural_service,
            subbookingDetails.comboChildren?.size ?: 0,
            subbookingDetails.comboChildren?.size ?: 0
        )
        return StringUtils.format2Values(firstPart, secondPart, Format2Values.DOT_WITH_SPACES)
    }

    @JvmStatic
    fun getIdWithSource(
        appointmentDetails: AppointmentDetails,
        resourcesResolver: ResourcesResolver
    ): String {
        // The appointment UID is formatted into the ID template, then joined with a label for
        // where the booking came from.
        val idText: String = formatSafe(
            resourcesResolver.getString(R.string.booking_id),
            appointmentDetails.appointmentUid
        )
        // With no external source, the booking type decides between "created by customer" and
        // "created by business". The when is used as a value over an enum, so it must cover every
        // constant, and a new external source will not compile until it gets a branch here.
        @StringRes val sourceStringId: Int = when (appointmentDetails.externalSource) {
            null -> {
                when {
                    appointmentDetails.type == BookingType.CUSTOMER -> R.string.booking_created_by_customer
                    else -> R.string.booking_created_by_business
                }
            }
            AppointmentExternalSource.GOOGLE -> R.string.booking_external_source_google
            AppointmentExternalSource.GROUPON -> R.string.booking_external_source_groupon
            AppointmentExternalSource.INSTAGRAM,
            AppointmentExternalSource.INSTAGRAM_STAFFER -> R.string.booking_external_source_instagram
            AppointmentExternalSource.FACEBOOK -> R.string.booking_external_source_facebook
        }

        return format2Values(
            idText,
            resourcesResolver.getString(sourceStringId),
            Format2Values.DOT_WITH_SPACES
        )
    }

    /**
     * @param originalAppointmentDetails appointmentDetails
     * @param newBookedFrom new booked from
     * @param newBookedTill new booked to
     * @param isCancellation true if this is a cancellation request
     * @param localizationHelperResolver if null, the default calendar instance is used for the current time
     *
     * @return false if appointment is not recurring or if changes are in past appointments, or there are is only past appointments
     */
    @JvmOverloads
    @JvmStatic
    fun shouldAskAboutFutureAppointmentsCancelOrUpdate(
        originalAppointmentDetails: AppointmentDetails?,
        newBookedFrom: Date?,
        newBookedTill: Date?,
        isCancellation: Boolean,
        localizationHelperResolver: LocalizationHelperResolver? = null,
    ): Boolean {
        // Only repeating series are considered. No series, or a CUSTOM interval, never triggers
        // the "this or future appointments" question.
        return when (originalAppointmentDetails?.repeatingSeries?.interval) {
            null,
            RepeatingInterval.CUSTOM,
            -> false
            // Group bookings ask whenever the action is a cancellation, or when the new start
            // differs from the original start time.
            RepeatingInterval.GROUP -> {
                // Always ask on cancellation or when the start time changes
                isCancellation || !DateUtils.isSameTime(
                    originalAppointmentDetails?.getBookedFromAsDate(),
                    newBookedFrom
                )
            }
            else -> {
                // For ordinary repeating series, the question is asked only when the new end is
                // after the current time and this appointment does not start on the same day the
                // series ends. Both are needed because the last occurrence has no later
                // appointments to update. For example, a series ending on the day of this booking
                // gives false.
                if (newBookedTill != null) {
                    // The resolver's calendar is preferred for "now". If no resolver is passed,
                    // the shared calendar helper supplies the current time.
                    val currentTime =
                        localizationHelperResolver?.getCalendarInstance()?.time
                            ?: CalendarUtils.getCalendarInstance().time

                    if ((newBookedTill.after(currentTime) && !DateUtils.isSameDay(
                            originalAppointmentDetails?.getBookedFromAsDate(),
                            originalAppointmentDetails?.repeatingSeries?.getEndingOnAsDate()
                        ))
                    ) {
                        return true
                    }
                }

                false
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getFutureAppointmentsCancelOrUpdateConfirmDialogEntryDataObject(
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        appointmentDetails: AppointmentDetails,
        isCancellation: Boolean,
        confirmedCallback: Consumer<Boolean>,
        declinedCallback: Runnable? = null,
    ): ConfirmDialogViewModel.EntryDataObject {
        val title: String
        val message: String
        val onlyThisButtonTitle: String
        val allFutureAppointmentsButtonTitle: String

        // Group bookings get group-specific wording. All other series use the
        // repeating-appointment wording. Each case has separate cancel and update texts for the
        // title, message and both choice buttons.
        if (appointmentDetails.repeatingInfo?.interval == RepeatingInterval.GROUP) {
            if (isCancellation) {
                title = resourcesResolver.getString(R.string.group_booking_cancel_title)
                message = resourcesResolver.getString(R.string.group_booking_cancel_description)
                onlyThisButtonTitle =
                    resourcesResolver.getString(R.string.group_booking_cancel_only_this)
                allFutureAppointmentsButtonTitle =
                    resourcesResolver.getString(R.string.group_booking_cancel_all)
            } else {
                title = resourcesResolver.getString(R.string.group_booking_update_title)
                message = resourcesResolver.getString(R.string.group_booking_update_description)
                onlyThisButtonTitle =
                    resourcesResolver.getString(R.string.group_booking_update_only_this)
                allFutureAppointmentsButtonTitle =
                    resourcesResolver.getString(R.string.group_booking_update_all)
            }
        } else {
            if (isCancellation) {
                title =
                    resourcesResolver.getString(R.string.booking_repeating_appointments_cancellation)
                message = resourcesResolver.getString(R.string.booking_repeating_cancel_future_description)
                onlyThisButtonTitle =
                    resourcesResolver.getString(R.string.booking_repeating_cancel_only_this)
                allFutureAppointmentsButtonTitle =
                    resourcesResolver.getString(R.string.booking_repeating_cancel_future_appointments)
            } else {
                title = resourcesResolver.getString(R.string.booking_repeating_appointments_update)
                message = resourcesResolver.getString(R.string.booking_repeating_update_future_description)
                onlyThisButtonTitle =
                    resourcesResolver.getString(R.string.booking_repeating_update_only_this)
                allFutureAppointmentsButtonTitle =
                    resourcesResolver.getString(R.string.booking_repeating_update_future_appointments)
            }
        }

        // The paragraph fills the message template with the appointment's start date (weekday
        // shown, year kept) and the repeat description from translateRepeating.
        return ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                type = CircleModalIconParams.Type.Info
            ),
            header = title,
            paragraph = formatSafe(
                message,
                localizationHelperResolver.formatMediumDateWithWeekday(
                    appointmentDetails.getBookedFromAsDate(),
                    skipYear = false
                ),
                translateRepeating(
                    resourcesResolver,
                    localizationHelperResolver,
                    appointmentDetails.repeatingSeries
                )
            ),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = onlyThisButtonTitle,
                type = if (isCancellation)
                    ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
                else
                    ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black)
            ) {
                // "Only this" passes false to the callback, meaning the change applies to this
                // appointment alone.
                confirmedCallback.accept(false)
            },
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = allFutureAppointmentsButtonTitle,
                type = if (isCancellation)
                    ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel)
                else
                    ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black)
            ) {
                // The all-future choice passes true, so the caller applies the change to the rest
                // of the series.
                confirmedCallback.accept(true)
            },
            thirdButton = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
            ) {
                // Going back and dismissing the dialog both run the optional decline callback, so
                // the caller sees one outcome whichever way the dialog closes.
                declinedCallback?.run()
            },
            onDismiss = {
                declinedCallback?.run()
            }
        )
    }

    @JvmStatic
    fun getCancellationFeeFormattedIfCanBeWaived(
        appointmentDetails: AppointmentDetails?
    ): String? {
        // The fee text is the deposit total, returned only when the fee can be waived and deposit
        // info exists. Otherwise the result is null.
        if (canWaiveCancellationFee(appointmentDetails) && appointmentDetails?.paymentInfo?.depositInfo != null) {
            return appointmentDetails.paymentInfo?.depositInfo?.total
        }

        return null
    }

    @JvmStatic
    fun canWaiveCancellationFee(
        appointmentDetails: AppointmentDetails?
    ): Boolean {
        // Waivable only when all of these hold: payment info exists with auto-release on cancel
        // explicitly false (a null flag does not qualify), the deposit is neither CANCELED nor
        // SUCCESS, and the deposit has an id. A null deposit status passes the status checks.
        return appointmentDetails != null && appointmentDetails.paymentInfo?.isAutoReleaseDepositOnCancel == false
                && appointmentDetails.paymentInfo?.depositInfo?.shortStatus !=
                PosShortTransactionStatusType.CANCELED &&
                appointmentDetails.paymentInfo?.depositInfo?.shortStatus !=
                PosShortTransactionStatusType.SUCCESS && appointmentDetails
            .paymentInfo?.depositInfo?.id != null
    }

    @JvmStatic
    fun getCustomerName(
        context: Context,
        appointmentDetails: AppointmentDetails?,
        customerDetailed: CustomerDetailed?
    ): String {
        val customerMergedData = customerDetailed?.customerMergedData
        // Merged customer data wins. Its full name is used, else its contact, else an empty
        // string, so this branch can return "". Next comes the multi-mode customer name, and last
        // the walk-in label.
        return when {
            customerMergedData != null ->
                when {
                    customerMergedData.fullName.isNullOrEmpty().not() -> customerMergedData.fullName ?: ""
                    else -> customerMergedData.contact ?: ""
                }
            appointmentDetails?.customerMultiMode?.name.isNullOrEmpty().not() ->
                appointmentDetails?.customerMultiMode?.name!!
            else -> context.getString(R.string.booking_customer_walk_in)
        }
    }

    @JvmStatic
    fun getResourceAvailability(
        subbookingDetails: SubbookingDetails?,
        isStaffer: Boolean,
    ): ResourceAvailability? {
        // Looks up availability by staffer id or appliance id in the matching map. Null is
        // returned when the subbooking, its availability, the map or the entry is missing.
        return subbookingDetails?.subbookingAvailability?.let {
            if (isStaffer) {
                it.staffersAvailability?.get(subbookingDetails.stafferId)
            } else {
                it.appliancesAvailability?.get(subbookingDetails.applianceId)
            }
        }
    }

    @JvmStatic
    fun addReminder(
        context: Context,
        appointmentDetails: AppointmentDetails?,
        customerDetailed: CustomerDetailed?,
    ) {
        // Without an appointment there is nothing to schedule, so no intent is built.
        if (appointmentDetails == null) {
            return
        }

        // Starts at the current time and moves to the booked start if there is one. A missing
        // start date leaves the event at "now".
        val beginTime: Calendar = Calendar.getInstance().apply {
            appointmentDetails.getBookedFromAsDate()?.also { time = it }
        }
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.timeInMillis)
            // the end time falls back to the begin time when there is no booked till date
            val endTime = beginTime.apply {
                appointmentDetails.getBookedTillAsDate()?.also { time = it }
            }
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.timeInMillis)

            // A non-null customer supplies the title from its name or contact, with the walk-in
            // label when both are absent.
            var title = if (customerDetailed != null) {
                getCustomerName(context, appointmentDetails, customerDetailed)
                    .ifEmpty { context.getString(R.string.booking_customer_walk_in) }
            } else if (appointmentDetails.customerMultiMode?.name.isNullOrEmpty().not()) {
                appointmentDetails.customerMultiMode?.name
            } else {
                context.getString(R.string.booking_customer_walk_in)
            }

            // Appends the service names after the customer part, with ": " before the first and ",
            // " between the rest. For example, a customer name followed by two services reads
            // name: first, second.
            appointmentDetails.subbookings?.forEachIndexed { position, subbook ->
                title += ": ".takeIf { position == 0 } ?: ", "

                title += subbook.bookingService?.name
            }
            putExtra(CalendarContract.Events.TITLE, title)
            // The business note becomes the event description, and the event is marked busy in the
            // user's calendar.
            putExtra(CalendarContract.Events.DESCRIPTION, appointmentDetails.businessNote)
            putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            val traveling = appointmentDetails.traveling
            if (traveling != null) {
                putExtra(CalendarContract.Events.EVENT_LOCATION, traveling.getAddressFormatted())
            }
        }

        // Any failure to start the calendar insert activity, such as no app handling the action,
        // is caught and only printed. The user sees nothing happen.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getServiceNameWithAddonsIfNeeded(context: Context, serviceName: String?, showAddons: Boolean): String? {
        // When add-ons are shown, "+" and the add-ons label are put in brackets after the service
        // name. Otherwise the name is returned unchanged.
        return if (showAddons) format2Values(
            serviceName,
            "+${context.getString(R.string.add_ons)}",
            Format2Values.BRACKETS_WITH_SPACE
        ) else serviceName
    }

    @JvmOverloads
    @JvmStatic
    fun showConflictConfirmDialog(
        viewModel: BaseViewModel<*>,
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        repeatingInfo: AppointmentRepeatingInfo?,
        notices: ErrorNotices?,
        isNewBooking: Boolean,
        confirmedCallback: () -> Unit,
        declinedCallback: () -> Unit,
        canBeDismissed: Boolean = true,
    ) {
        // show confirmation dialog with warning about the conflict
        val confirmDialogData = ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                type = CircleModalIconParams.Type.Warning
            ),
            header = resourcesResolver.getString(R.string.booking_save_conflict_title),
            paragraph = getConflictMessage(
                resourcesResolver,
                localizationHelperResolver,
                repeatingInfo,
                notices,
                isNewBooking
            ),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(R.string.continue_label)
            ) {
                confirmedCallback()
            },
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White)
            ) {
                declinedCallback()
            },
            canBeDismissed = canBeDismissed,
            onDismiss = declinedCallback,
        )

        // The dialog is shown through the view model's navigation. "Continue" runs
        // confirmedCallback, while "Go back" and dismissing both run declinedCallback, and
        // dismissing is allowed only when canBeDismissed is true.
        viewModel.navigateTo(confirmDialogData)
    }

    @JvmStatic
    fun clearChildrenTimesAfterEditedPosition(appointmentParamsBuilder: AppointmentParams.Builder, subbookingPosition: Int, childPosition: Int) {
        // Works on a builder copy of the subbooking. The final setSubbooking call is what writes
        // the change back into the appointment builder.
        SubbookingParams.Builder(appointmentParamsBuilder.getSubbooking(subbookingPosition))
            .apply {
                // Only combo children after the edited child are cleared, so their times can be
                // set again from the edited one. Earlier children keep their times.
                comboChildren?.forEachIndexed { index, params ->
                    if (index > childPosition) {
                        // Replacing elements by index keeps the list size the same while it is
                        // being iterated.
                        comboChildren[index] = SubbookingParams.Builder(params).apply {
                            // clear times
                            val durationInMinutes = if (bookedFromAsDate != null && bookedTillAsDate != null) {
                                // The old span is kept as a duration before the times are cleared,
                                // so the child keeps its length. If either time was missing, the
                                // duration becomes null.
                                EventTimeUtils.getDurationInMinutes(bookedFromAsDate, bookedTillAsDate)
                            } else {
                                null
                            }
                            bookedFrom(null)
                                .bookedTill(null)
                                .duration(durationInMinutes)
                        }.build()
                    }
                }
                appointmentParamsBuilder.setSubbooking(subbookingPosition, build())
            }
    }

    @JvmStatic
    fun adjustChildrenTimesBeforeEditedPosition(subbookingParamsBuilder: SubbookingParams.Builder, childPosition: Int, durationDiff: Int) {
        // adjust combo children if needed
        subbookingParamsBuilder.apply {
            // Shifts every combo child before the edited position by durationDiff minutes,
            // changing the passed builder in place. For example, a child at 09:00–09:30 with a
            // diff of -15 becomes 08:45–09:15. A missing start or end is left as it is.
            comboChildren?.forEachIndexed { index, params ->
                if (index < childPosition) {
                    val builder = SubbookingParams.Builder(params)

                    // let's adjust startTime time by diff
                    builder.getBookedFromAsDate()?.let {
                        val calendar = Calendar.getInstance()
                        calendar.time = it
                        calendar.add(Calendar.MINUTE, durationDiff)

                        builder.bookedFrom(calendar.time)
                    }

                    // let's adjust endTime time by diff
                    builder.getBookedTillAsDate()?.let {
                        val calendar = Calendar.getInstance()
                        calendar.time = it
                        calendar.add(Calendar.MINUTE, durationDiff)

                        builder.bookedTill(calendar.time)
                    }

                    comboChildren[index] = builder.build()
                }
            }
        }
    }

    @JvmStatic
    fun getMessageForAnyResourceSelectedWithNoAvailabilityInSubbooking(
        subbookingDetails: SubbookingDetails?,
        resourcesResolver: ResourcesResolver
    ): String? {
        val availability = subbookingDetails?.subbookingAvailability

        // Warns only when an "any" option is selected and its availability is explicitly not ok.
        // Missing availability data does not trigger the message.
        val shouldShowMessageAboutAnyStaffer = subbookingDetails.isAnyStafferSelected()
                && availability?.anyStafferAvailability?.ok == false

        val shouldShowMessageAboutAnyAppliance = subbookingDetails.isAnyApplianceSelected()
                && availability?.anyApplianceAvailability?.ok == false

        return when {
            shouldShowMessageAboutAnyStaffer || shouldShowMessageAboutAnyAppliance
            -> resourcesResolver.getString(R.string.booking_save_conflict_any_resource_warning)
            else -> null
        }
    }

    @JvmStatic
    fun getMessageForAnyResourceSelectedWithNoAvailabilityInSubbookingComboChildren(
        subbookingDetails: SubbookingDetails?,
        resourcesResolver: ResourcesResolver
    ): String? {
        // Returns the message for the first combo child that has one. The other children are not
        // checked once one matches.
        subbookingDetails?.comboChildren?.forEach {
            if (getMessageForAnyResourceSelectedWithNoAvailabilityInSubbooking(it, resourcesResolver).isNullOrEmpty().not()) {
                return getMessageForAnyResourceSelectedWithNoAvailabilityInSubbooking(it, resourcesResolver)
            }
        }

        return null
    }

    @JvmStatic
    fun getSubbookingPositionByAdapterPosition(
        adapterPosition: Int,
        indexOfServiceItem: Int,
        indexOfComboItem: Int
    ): Int {
        // Turns a list adapter position into a subbooking index by subtracting the first service
        // or combo row, where -1 means that row type is absent. For example, adapter position 5
        // with the service row at 2 and the combo row at 4 gives 5 - 2 = 3.
        return adapterPosition - when {
            indexOfServiceItem == -1 -> indexOfComboItem
            indexOfComboItem == -1 -> indexOfServiceItem
            else -> min(indexOfServiceItem, indexOfComboItem)
        }
    }

    @JvmStatic
    private fun getConflictMessage(
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        repeatingInfo: AppointmentRepeatingInfo?,
        notices: ErrorNotices?,
        isNewBooking: Boolean
    ): String {
        // A new group booking names the start date and time of the group. Other repeating bookings
        // list the overbooked dates, or use the generic conflict text when the notices give none.
        // Non-repeating bookings always get the generic text.
        val messagePart1 = when {
            // group booking for new booking
            isNewBooking && repeatingInfo != null && repeatingInfo.interval == RepeatingInterval.GROUP
                -> formatSafe(
                resourcesResolver.getString(R.string.group_booking_conflict),
                localizationHelperResolver.formatMediumDateWithWeekdayAndShortTime(
                    repeatingInfo.getStartingOnAsDate(),
                    skipYear = false,
                    showToday = false
                )
            )

            // repeatable conflict info
            repeatingInfo != null -> {
                // Dates are formatted without the year and joined with the default ", " separator.
                val dates = notices?.getOverbookingDatesAsDates()
                    ?.map { localizationHelperResolver.formatMediumDate(it, skipYear = true) }
                    ?: emptyList()

                if (dates.isNotEmpty())
                    formatSafe(
                        resourcesResolver.getString(R.string.booking_save_conflict_overlap_appointments),
                        dates.joinToString()
                    )
                else
                    resourcesResolver.getString(R.string.booking_save_conflict)
            }
            else -> resourcesResolver.getString(R.string.booking_save_conflict)
        }

        // The two parts are joined with HTML line breaks, so the paragraph must be rendered as
        // HTML to show the blank line.
        return messagePart1 + "<br><br>" + resourcesResolver.getString(R.string.booking_save_conflict_description)
    }

    @JvmStatic
    fun isGroupBookingRepeatingWithTotal(appointmentRepeatingInfo: AppointmentRepeatingInfo?): Boolean {
        if (appointmentRepeatingInfo != null && appointmentRepeatingInfo.interval == RepeatingInterval.GROUP) {
            // True only for a GROUP series whose total is a non-empty string.
            if (appointmentRepeatingInfo.total.isNullOrEmpty().not()) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun addAddOnsToSubbookingParamsBuilder(builder: SubbookingParams.Builder, addOns: List<AppointmentAddOn>?) {
        // Swap the duration of the current add-ons for the duration of the new ones
        if (builder.serviceVariantMultiMode.mode == ServiceVariantMode.NO_VARIANT) {
            val currentDuration: Int = EventTimeUtils.getDurationInMinutes(builder.getBookedFromAsDate(), builder.getBookedTillAsDate())
            val currentAddOnsDuration: Int = builder.addOns?.sumOf { it.duration * it.quantity } ?: 0
            val newAddOnsDuration: Int = addOns?.sumOf { it.duration * it.quantity } ?: 0
            builder.duration(currentDuration - currentAddOnsDuration + newAddOnsDuration)
        }

        // The end is cleared and the add-ons are replaced only after the duration is computed.
        // That computation reads both bookedTill and the old add-ons.
        builder.apply {
            bookedTill(null)
            addOns(addOns)
        }
    }

    @JvmStatic
    fun requestUpdateCustomer(
        viewModel: BaseViewModel<*>,
        businessId: Int,
        customerDetailed: CustomerDetailed,
        appointmentTraveling: AppointmentTraveling,
        callback: () -> Unit
    ) {
        val params: CustomerParams = CustomerUtils.createCustomerParams(customerDetailed).apply {
            addressLine1 = appointmentTraveling.addressLine1
            addressLine2 = appointmentTraveling.apartmentNumber
            city = appointmentTraveling.city
            zipcode = appointmentTraveling.zipCode
            latitude = appointmentTraveling.latitude
            longitude = appointmentTraveling.longitude
        }

        // The callback runs on both success and error, so the caller always continues whether or
        // not the customer update was saved.
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(CustomerRequest::class.java).put(
                businessId,
                customerDetailed.businessCustomer.id,
                params
            ),
            onSuccess = {
                callback()
            },
            onError = {
                callback()
            }
        )
    }

    @JvmStatic
    fun hasCustomerAddress(customerDetailed: CustomerDetailed?): Boolean {
        return customerDetailed?.customerMergedData?.region?.let { region ->
            region.latitude != null
                    && region.longitude != null
                    && areAllNotNullOrEmpty(
                customerDetailed.customerMergedData?.addressLine1,
                customerDetailed.customerMergedData?.city,
                customerDetailed.customerMergedData?.zipcode
            )
        } ?: false
    }

    fun updateWidgetIfNeeded(
        localizationHelperResolver: LocalizationHelperResolver,
        utilsResolver: UtilsResolver,
        appointmentDetails: AppointmentDetails?,
    ) {
        val bookedFrom = appointmentDetails?.getBookedFromAsDate()

        // Refreshes the widget only when the appointment starts within the day range accepted by
        // between(0, 6), counted from the resolver's current date. Appointments without a start
        // date are ignored.
        if (bookedFrom != null) {
            val currentDate: Date = localizationHelperResolver.getCalendarInstance().time
            val daysBetween = DateUtilsNew.daysBetween(currentDate, bookedFrom)
            if (daysBetween.between(0, 6)) {
                utilsResolver.updateWidget()
            }
        }
    }
}
