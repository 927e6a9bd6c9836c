/*
 * Renders one list item with an appointment's staffer tile, appliance tile and related rows, and
 * forwards taps to a Listener together with the item's adapter position. A Params is built by one
 * of two factories. createForSubbookingDetails derives tile text, enablement, errors and badges
 * from a subbooking, the resource lists and feature access. createForReserveTime builds simpler
 * tiles that carry hints. assign then pushes the Params into the inflated binding and stores its
 * position, which the click handlers set up in init read at tap time. Most optional parts of
 * Params map to a view that is hidden when that part is null or false.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentResourcesBinding
import net.quamera.business.lib.data.business.ResourceAvailability
import net.quamera.business.lib.data.business.ResourceAvailabilityType
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.AvatarView
import net.quamera.common.base.viewparams.AdapterItemViewParams

/**
 * Layout to show and pick appointment staffer and appliance
 */
class AppointmentResourcesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflates the layout into this LinearLayout; the cast expects the helper to return the
     * binding generated for view_appointment_resources.
     */
    private val binding: ViewAppointmentResourcesBinding = DataBindingUtils.inflateView(this,
        R.layout.view_appointment_resources) as ViewAppointmentResourcesBinding

    /**
     * Receives item taps; while it is null, every click handler does nothing because each call
     * goes through a safe call.
     */
    var listener: Listener? = null

    // position inside parent list (adapter's position)
    private var position: Int = 0

    /**
     * Rebinds the views from params so a recycled view can show another item. Visibility, text and
     * the requested-by-client click listener are set on both branches rather than only when a
     * value is present, so state from a previous item does not linger there.
     */
    fun assign(params: Params) {
        with(binding) {
            val stafferTile = params.stafferTile
            // A null stafferTile hides the whole staffer block and skips its inner setup, so those
            // child views keep whatever they last showed.
            stafferLayout.visibility = if (stafferTile != null) View.VISIBLE else View.GONE
            if (stafferTile != null) {
                stafferLayout.isEnabled = stafferTile.enabled
                stafferArrow.visibility = if (stafferTile.arrowVisible) View.VISIBLE else View.GONE
                TextViewUtils.setTextAndIsInvisible(stafferName, stafferTile.name)
                stafferLabel.visibility = if (stafferTile.labelVisible) View.VISIBLE else View.GONE
                // Resource id 0 clears the label background; params ask for white only when the
                // staffer tile is enabled.
                stafferLabel.setBackgroundResource(if (params.stafferIsLabelBackgroundWhite) R.color.white else 0)
                TextViewUtils.setTextAndVisibility(stafferHint, stafferTile.hint)
                stafferImage.visibility = if (params.stafferPhotoParams != null) View.VISIBLE else View.GONE
                params.stafferPhotoParams?.let {
                    stafferImage.assign(it)
                }
                TextViewUtils.setTextAndIsInvisible(stafferError, stafferTile.error)
                setNoResourceIcon(stafferName, stafferTile.noResourceIconVisible)
                // errorColor picks matching backgrounds for the error strip and the tile border.
                // With null, only the border is reset to the selector drawable, and the error
                // strip keeps its previous background.
                when (stafferTile.errorColor) {
                    Params.ErrorColor.RED -> {
                        ContextUtils.setBackgroundResource(stafferError, R.drawable.rectangle_red_with_bottom_6dp_corners_background)
                        stafferBorder.setBackgroundResource(R.drawable.border_rounded_6dp_red)
                    }
                    Params.ErrorColor.YELLOW -> {
                        ContextUtils.setBackgroundResource(stafferError, R.drawable.rectangle_yellow_with_bottom_6dp_corners_background)
                        stafferBorder.setBackgroundResource(R.drawable.border_rounded_6dp_yellow)
                    }
                    else -> stafferBorder.setBackgroundResource(R.drawable.border_rounded_6dp_selector)
                }
            }

            firstAvailableTime.visibility = if (params.firstAvailableButtonVisible) View.VISIBLE else View.GONE

            stafferSourceLayout.visibility = if (params.stafferSourceRow != null) View.VISIBLE else View.GONE
            params.stafferSourceRow?.let { stafferSourceRow ->
                stafferSourceIcon.visibility = if (stafferSourceRow.icon != null) View.VISIBLE else View.GONE
                // When no icon is given, 0 clears the image; the icon view has already been set to
                // GONE in that case.
                stafferSourceIcon.setImageResource(stafferSourceRow.icon ?: 0)
                stafferSourceText.text = stafferSourceRow.text
            }

            stafferRequestedByClientLayout.visibility = if (params.stafferRequestedByClientRow != null) View.VISIBLE else View.GONE
            params.stafferRequestedByClientRow?.let { stafferRequestedByClientRow ->
                stafferRequestedByClientIcon.setImageResource(stafferRequestedByClientRow.icon)
                stafferRequestedByClientIcon.imageTintList = ContextCompat.getColorStateList(context, stafferRequestedByClientRow.iconTint)
                // The listener is replaced or cleared on every bind, so a recycled view never
                // keeps a listener from a clickable row. The lambda reads position when tapped, so
                // it reports the value stored at the end of assign.
                if (stafferRequestedByClientRow.clickable) {
                    stafferRequestedByClientIcon.setOnClickListener {
                        listener?.onStafferRequestedByClientClicked(position)
                    }
                } else {
                    stafferRequestedByClientIcon.setOnClickListener(null)
                }
            }

            appliance.visibility = if (params.applianceTile != null) View.VISIBLE else View.GONE

            // The appliance view exposes its own methods for arrow, label, hint and error, so it
            // is driven through them instead of through separate child views.
            params.applianceTile?.let { applianceTile ->
                appliance.isEnabled = applianceTile.enabled
                if (applianceTile.arrowVisible) {
                    appliance.showExtraImage()
                } else {
                    appliance.hideExtraImage()
                }
                appliance.setText(applianceTile.name)
                appliance.setHint(applianceTile.hint)
                if (applianceTile.labelVisible) {
                    appliance.showLabel()
                } else {
                    appliance.hideLabel()
                }
                // RED shows error styling and YELLOW shows a warning, both with the tile's error
                // text; a null color hides the error.
                when (applianceTile.errorColor) {
                    Params.ErrorColor.RED -> appliance.showError(applianceTile.error)
                    Params.ErrorColor.YELLOW -> appliance.showWarning(applianceTile.error)
                    else -> appliance.hideError()
                }
                // The no-resource icon goes on the appliance's inner EditText, so it is drawn to
                // the left of that text.
                setNoResourceIcon(appliance.editText, applianceTile.noResourceIconVisible)
            }

            appliancesForGroupBookingAssignedBySystem.visibility =
                if (params.appliancesForGroupBookingAssignedBySystemRowVisible) View.VISIBLE else View.GONE

            // Stored last. The click handlers created in init read this field, so until the first
            // assign they report 0.
            position = params.position
        }
    }

    /**
     * Shows or removes the cancel icon as the left compound drawable. Padding is reset to 0 when
     * the icon is hidden, so the text lines up with tiles that have no icon.
     */
    private fun setNoResourceIcon(textView: TextView, visible: Boolean) {
        if (visible) {
            textView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.offset_12dp)
            textView.setCompoundDrawablesWithIntrinsicBounds(noResourceIcon, null, null, null)
        } else {
            textView.compoundDrawablePadding = 0
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Loaded and tinted once per view, on first use, and shared by the staffer and appliance text
     * fields. If the drawable cannot be loaded it is null, and no icon is drawn.
     */
    private val noResourceIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.control_cancel)?.apply {
            DrawableCompat.setTint(this, ContextCompat.getColor(context, R.color.contentSecondary))
        }
    }

    /**
     * Attached once at construction. Each handler looks up listener and position when tapped, so
     * listener can be set before or after assign.
     */
    init {
        binding.stafferLayout.setOnClickListener { listener?.onStafferClicked(position) }
        binding.appliance.setOnClickListener {
            // Taps are ignored while the appliance tile is disabled; the staffer layout handler
            // above has no such check of its own.
            if (binding.appliance.isEnabled) {
                listener?.onApplianceClicked(position)
            }
        }
        binding.firstAvailableTime.setOnClickListener { listener?.onFirstAvailableTimeClicked(position) }
        // This hint callback passes no position, unlike the other handlers.
        binding.stafferRequestedByClientHint.setOnClickListener { listener?.onStafferRequestedByClientHintClicked() }
    }

    /**
     * Every callback except the hint callback receives the adapter position stored by the last
     * assign.
     */
    interface Listener {
        fun onStafferClicked(position: Int)
        fun onApplianceClicked(position: Int)
        fun onFirstAvailableTimeClicked(position: Int)
        fun onStafferRequestedByClientClicked(position: Int)
        fun onStafferRequestedByClientHintClicked()
    }

    /**
     * Immutable description of one item; the private constructor forces callers to go through the
     * companion factories.
     */
    class Params private constructor(
        val stafferTile: TileData?,
        val stafferPhotoParams: AvatarView.Params?,
        val applianceTile: TileData?,
        val stafferSourceRow: StafferSourceRow? = null,
        val stafferRequestedByClientRow: StafferRequestedByClientRow? = null,
        val firstAvailableButtonVisible: Boolean = false,
        val appliancesForGroupBookingAssignedBySystemRowVisible: Boolean = false,
        override val viewType: Int = 0,
        // position inside parent list (adapter's position)
        val position: Int = 0
    ) : AdapterItemViewParams() {
        /**
         * Computed once at construction and true only for a present, enabled staffer tile; assign
         * uses it to give the staffer label a white background.
         */
        val stafferIsLabelBackgroundWhite = stafferTile != null && stafferTile!!.enabled

        enum class ErrorColor {
            YELLOW,
            RED;

            companion object {
                /**
                 * A null or ok availability gives no color, an ERROR type gives RED, and any other
                 * not-ok type gives YELLOW. For example, an availability with ok false and type
                 * ERROR yields RED.
                 */
                fun get(availability: ResourceAvailability?) = if (availability == null || availability.ok) null
                else if (availability.type === ResourceAvailabilityType.ERROR) RED
                else YELLOW
            }
        }

        /**
         * @property hint set only for reserve time tiles when the resource is not selected
         */
        data class TileData(
            val enabled: Boolean,
            val name: String,
            val noResourceIconVisible: Boolean = false,
            val error: String? = null,
            val errorColor: ErrorColor? = null,
            val labelVisible: Boolean = false,
            val hint: String? = null
        ) : Serializable {
            /**
             * Fixed at construction: the arrow shows exactly when the tile is enabled.
             */
            val arrowVisible = enabled
        }

        /**
         * @property icon null hides the icon
         */
        data class StafferSourceRow(val icon: Int?, val text: String) : Serializable

        /**
         * icon is a drawable resource and iconTint a color resource; clickable decides whether
         * assign attaches the icon's click listener.
         */
        data class StafferRequestedByClientRow(val clickable: Boolean, val icon: Int, @ColorRes val iconTint: Int) : Serializable

        companion object {

            /**
             * The staffer source row has three cases. A staffer counted as selected gets manual
             * text with an icon, or system text with no icon when autoassigned. During group
             * booking creation with staffer id -1, it gets group system text. Otherwise there is
             * no row. The requested-by-client row appears only for a selected staffer that was not
             * autoassigned.
             */
            @JvmStatic
            @JvmOverloads
            fun createForSubbookingDetails(
                viewType: Int,
                subbookingDetails: SubbookingDetails,
                serviceCategories: List<ServiceCategory>,
                appliances: List<Resource>,
                isGroupBookingCreation: Boolean = false,
                position: Int = 0,
                resourcesResolver: ResourcesResolver,
                cacheResolver: CacheResolver,
                utilsResolver: UtilsResolver
            ): Params {
                // Computed once and reused for the staffer tile and for the first-available
                // button.
                val shouldShowStaffer = shouldShowStaffer(cacheResolver)
                val stafferAvailability = AppointmentUtils.getResourceAvailability(subbookingDetails, true)
                // Holds for any concrete staffer outside group booking creation unless
                // hasOnlyOneStaffer is true. Autoassigned staffers pass as well; isAutoassign
                // later picks the row's icon and text.
                val isStafferManuallySelected = isResourceSelected(subbookingDetails.staffer) && !isGroupBookingCreation
                        && !StaffersAndAppliancesUtils.hasOnlyOneStaffer(cacheResolver)
                // The avatar is shown unless stafferId is null, so an any-staffer id of -1 still
                // gets photo params. The first-available button needs the staffer tile to be shown
                // and the staffer availability to carry a freeFromAsDate; a null availability
                // hides it.
                return Params(
                    stafferTile = getTileDataForSubbooking(
                        show = shouldShowStaffer,
                        resource = subbookingDetails.staffer,
                        resourceId = subbookingDetails.stafferId,
                        resourceAvailability = stafferAvailability,
                        isNeeded = AppointmentUtils.serviceNeedStaffer(subbookingDetails, serviceCategories),
                        isGroupBookingCreation = isGroupBookingCreation,
                        shouldCheckFeatureAccess = true,
                        anyResourceText = resourcesResolver.getString(R.string.booking_any_staffer),
                        noResourceText = resourcesResolver.getString(R.string.booking_no_staffer),
                        cacheResolver = cacheResolver
                    ),
                    stafferPhotoParams = getStafferPhotoParams(!isNoResourceSelected(subbookingDetails.stafferId), subbookingDetails.staffer, utilsResolver),
                    stafferSourceRow = if (isStafferManuallySelected) {
                        StafferSourceRow(
                            // no icon when assigned automatically
                            icon = if (subbookingDetails.isAutoassign) null else R.drawable.misc_user_check,
                            text = resourcesResolver.getString(
                                if (subbookingDetails.isAutoassign) R.string.staffer_selected_by_system
                                else R.string.staffer_selected_manually
                            )
                        )
                    } else if (isGroupBookingCreation && isAnyResourceSelected(subbookingDetails.stafferId)) {
                        StafferSourceRow(
                            icon = null,
                            text = resourcesResolver.getString(R.string.group_booking_staffer_selected_by_system)
                        )
                    } else null,
                    stafferRequestedByClientRow = if (isStafferManuallySelected && !subbookingDetails.isAutoassign) {
                        // The heart icon and its tint both follow isStafferRequestedByClient.
                        // Clickability depends on feature access, so without that access the icon
                        // shows the state but ignores taps.
                        StafferRequestedByClientRow(
                            clickable = AccessLevelUtils.Feature.BOOKING_STAFFER_REQUESTED_BY_CLIENT.isAccessible(cacheResolver),
                            icon = if (subbookingDetails.isStafferRequestedByClient) R.drawable.control_heart_fill_on else R.drawable.control_heart_fill_off,
                            iconTint = if (subbookingDetails.isStafferRequestedByClient) R.color.contentNegative else R.color.contentPrimary
                        )
                    } else null,
                    firstAvailableButtonVisible = shouldShowStaffer && stafferAvailability?.freeFromAsDate != null,
                    applianceTile = getTileDataForSubbooking(
                        show = shouldShowAppliance(cacheResolver),
                        resource = subbookingDetails.appliance,
                        resourceId = subbookingDetails.applianceId,
                        resourceAvailability = AppointmentUtils.getResourceAvailability(subbookingDetails, false),
                        isNeeded = AppointmentUtils.serviceNeedAppliance(subbookingDetails, serviceCategories, appliances),
                        isGroupBookingCreation = isGroupBookingCreation,
                        shouldCheckFeatureAccess = false,
                        anyResourceText = resourcesResolver.getString(R.string.booking_any_resource),
                        noResourceText = resourcesResolver.getString(R.string.booking_no_resource),
                        cacheResolver = cacheResolver
                    ),
                    appliancesForGroupBookingAssignedBySystemRowVisible = isGroupBookingCreation && isAnyResourceSelected(subbookingDetails.applianceId),
                    viewType = viewType,
                    position = position
                )
            }

            /**
             * Only the two tiles and the avatar are set. The optional rows, the first-available
             * button and the group row keep their defaults, so assign hides them, and viewType and
             * position stay 0.
             */
            @JvmStatic
            fun createForReserveTime(
                staffer: Resource?,
                appliance: Resource?,
                resourcesResolver: ResourcesResolver,
                cacheResolver: CacheResolver,
                utilsResolver: UtilsResolver
            ) = Params(
                stafferTile = getTileDataForReserveTime(
                    show = shouldShowStaffer(cacheResolver),
                    resource = staffer,
                    hintText = resourcesResolver.getString(R.string.staff_member),
                    cacheResolver = cacheResolver
                ),
                stafferPhotoParams = getStafferPhotoParams(staffer != null, staffer, utilsResolver),
                applianceTile = getTileDataForReserveTime(
                    show = shouldShowAppliance(cacheResolver),
                    resource = appliance,
                    hintText = resourcesResolver.getString(R.string.booking_resource),
                    cacheResolver = cacheResolver
                )
            )

            /**
             * Returns null to hide the tile. A selected resource shows its name with a visible
             * label and no hint. An unselected one shows an empty name, a hidden label and
             * hintText as the hint. No error, error color or no-resource icon is ever set here.
             */
            private fun getTileDataForReserveTime(
                show: Boolean,
                resource: Resource?,
                hintText: String,
                cacheResolver: CacheResolver
            ): TileData? =
                if (show) {
                    val resourceSelected = isResourceSelected(resource)
                    TileData(
                        // both staffer and appliance tiles depend on the appliance change feature
                        enabled = AccessLevelUtils.Feature.BOOKING_APPLIANCE_CHANGE.isAccessible(cacheResolver),
                        name = if (resourceSelected) resource?.name ?: "" else "",
                        labelVisible = resourceSelected,
                        hint = if (resourceSelected) null else hintText
                    )
                } else {
                    null
                }

            /**
             * Returns null to hide the tile. The tile is enabled only when the service needs the
             * resource, this is not group booking creation, and either feature access is not
             * checked or ALL_CALENDARS is accessible. The staffer passes true for
             * shouldCheckFeatureAccess and the appliance passes false. For example, a needed
             * staffer with ALL_CALENDARS inaccessible gives a disabled tile with no arrow, while a
             * needed appliance stays enabled.
             */
            private fun getTileDataForSubbooking(
                show: Boolean,
                resource: Resource?,
                resourceId: Int?,
                resourceAvailability: ResourceAvailability?,
                isNeeded: Boolean,
                isGroupBookingCreation: Boolean,
                shouldCheckFeatureAccess: Boolean,
                anyResourceText: String,
                noResourceText: String,
                cacheResolver: CacheResolver
            ): TileData? =
                if (show) {
                    val isAccessible = isNeeded && !isGroupBookingCreation && (!shouldCheckFeatureAccess || AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible(cacheResolver))
                    TileData(
                        enabled = isAccessible,
                        name = with(resource) {
                            // A concrete resource wins, then id -1 gives the any-resource text,
                            // otherwise the no-resource text. A null resource with an id other
                            // than null or -1 also gets noResourceText, but without the cancel
                            // icon, which needs a null id.
                            when {
                                isResourceSelected(this) -> this?.name ?: ""
                                isAnyResourceSelected(resourceId) -> anyResourceText
                                else -> noResourceText
                            }
                        },
                        noResourceIconVisible = isNoResourceSelected(resourceId),
                        error = getResourceErrorMessage(resourceAvailability),
                        errorColor = ErrorColor.get(resourceAvailability),
                        labelVisible = true
                    )
                } else {
                    null
                }

            /**
             * Returns null to hide the avatar. When it is shown, staffer may still be null, for
             * example with any-staffer id -1, so a null photo URL and name can be passed on
             * alongside the default photo drawable.
             */
            private fun getStafferPhotoParams(show: Boolean, staffer: Resource?, utilsResolver: UtilsResolver): AvatarView.Params? =
                if (show) {
                    AvatarView.Params.create((utilsResolver::thumbnailUtilsGetSmallSquareUrl)(staffer?.photoUrl), staffer?.name, R.drawable.photo_default_many)
                } else {
                    null
                }

            /**
             * Gives a message only for a present availability that is not ok, using the same check
             * as ErrorColor.get, so text and color appear together.
             */
            private fun getResourceErrorMessage(availability: ResourceAvailability?) =
                if (availability == null || availability.ok) null else availability.message

            /**
             * The staffer tile is hidden only when hasOnlyOneStaffer and hasNoAppliances are both
             * true; extra staffers or any appliance make it show.
             */
            private fun shouldShowStaffer(cacheResolver: CacheResolver) =
                !StaffersAndAppliancesUtils.hasOnlyOneStaffer(cacheResolver) || !StaffersAndAppliancesUtils.hasNoAppliances(cacheResolver)

            /**
             * The appliance tile shows whenever any appliance exists, regardless of the staffer
             * count.
             */
            private fun shouldShowAppliance(cacheResolver: CacheResolver) =
                !StaffersAndAppliancesUtils.hasNoAppliances(cacheResolver)

            // -1 stands for "any resource"
            private fun isAnyResourceSelected(resourceId: Int?) =
                resourceId == -1

            /**
             * A null id means no resource. In subbooking tiles it shows the cancel icon and hides
             * the staffer avatar.
             */
            private fun isNoResourceSelected(resourceId: Int?) =
                resourceId == null

            /**
             * Selection is judged by the loaded resource object, not by its id, so an id without a
             * resource object counts as not selected.
             */
            private fun isResourceSelected(resource: Resource?) =
                resource != null
        }
    }
}
