/*
 * Shows one service slot of an appointment editor, either as a "select" prompt when no service is
 * chosen or as a details block. The block holds name, colour stripe, label, price, description,
 * wait time, add-ons and an error line. Two public entry points call one private binder with fixed
 * flag sets, while assign(Params) fills the same views from precomputed adapter parameters. The
 * last bound subbooking, its index and the removable flag are kept in fields so the click handlers
 * set up in the constructor can report them through Listener. Margins and the arrow icon are
 * recomputed on every bind, so one instance can be rebound.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import kotlin.jvm.JvmStatic

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentServiceEditBinding
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.views.addons.AppointmentAddOnSummaryView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class AppointmentServiceEditView : LinearLayout {

    /**
     * The subbooking and index hold the values from the most recent assignSubbooking call; the
     * root and arrow click handlers read them at tap time.
     */
    private var subbookingDetails: SubbookingDetails? = null
    private var subbookingIndex = 0
    /**
     * Decides whether an arrow tap removes by index or selects; only handleRemovableAndEditable
     * changes it.
     */
    private var removable = false
    private var currency: Currency?

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_appointment_service_edit) as ViewAppointmentServiceEditBinding

    /**
     * Optional; taps do nothing while it is null because both handlers use safe calls.
     */
    var listener: Listener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val config: Config? = QuameraApplication.getConfig()

        currency = config?.getDefaultCurrency()

        // A tap anywhere on the row asks for selection and passes the current subbooking, which
        // may be null when nothing is chosen yet.
        binding.root.setOnClickListener {
            listener?.onSelectClicked(subbookingDetails)
        }

        // The arrow doubles as a remove button: when removable it reports the stored index,
        // otherwise it falls back to the same select action as the row.
        binding.arrow.setOnClickListener {
            if (removable) {
                listener?.onRemoveClicked(subbookingIndex)
            } else {
                listener?.onSelectClicked(subbookingDetails)
            }
        }
    }

    /**
     * Editor variant: always editable, with label and price shown, margins added and wait time
     * included. The caller controls hours, staffer, appliance, removal, add-ons and error display.
     */
    fun assignSubbookingFromBookingEdit(
            subbookingDetails: SubbookingDetails?, subbookingIndex: Int, showHours: Boolean, showStaffer: Boolean, showAppliance: Boolean,
            removable: Boolean, showAddOns: Boolean, showError: Boolean, resourcesResolver: ResourcesResolver
    ) {
        assignSubbooking(
                subbookingDetails, subbookingIndex, showHours, showStaffer, showAppliance, removable, editable = true,
                skipWaitTime = false, showAddOns, addMargins = true, showLabel = true, showPrice = true, showError, resourcesResolver
        )
    }

    /**
     * Combo variant: neither removable nor editable, so the arrow is hidden. Label, price, margins
     * and error are suppressed, while hours and add-ons are always shown.
     */
    fun assignComboSubbooking(
            subbookingDetails: SubbookingDetails?, subbookingIndex: Int, showStaffer: Boolean, showAppliance: Boolean,
            resourcesResolver: ResourcesResolver
    ) {
        assignSubbooking(
                subbookingDetails, subbookingIndex, showHours = true, showStaffer, showAppliance, removable = false, editable = false,
                skipWaitTime = false, showAddOns = true, addMargins = false, showLabel = false, showPrice = false, showError = false, resourcesResolver
        )
    }

    /**
     * Binds every section; each branch sets visibility both ways, so leftovers from a previous
     * subbooking do not remain when the view is reused.
     */
    private fun assignSubbooking(
            subbookingDetails: SubbookingDetails?, subbookingIndex: Int, showHours: Boolean, showStaffer: Boolean, showAppliance: Boolean,
            removable: Boolean, editable: Boolean, skipWaitTime: Boolean, showAddOns: Boolean,
            addMargins: Boolean, showLabel: Boolean, showPrice: Boolean, showError: Boolean, resourcesResolver: ResourcesResolver
    ) {

        this.subbookingDetails = subbookingDetails
        this.subbookingIndex = subbookingIndex

        // A null subbooking and a subbooking without a chosen service both show the select prompt
        // instead of details.
        if (subbookingDetails?.bookingService == null) {
            binding.select.visibility = View.VISIBLE
            binding.details.root.visibility = View.GONE
        } else {
            binding.select.visibility = View.GONE
            binding.details.root.visibility = View.VISIBLE
            binding.details.price.text = ""

            binding.details.name.text = subbookingDetails.bookingService?.name
            binding.details.line.setBackgroundColor(ServiceColorsUtils.getStripeColor(subbookingDetails.bookingService?.color))

            binding.details.price.visibility = if (showPrice) View.VISIBLE else View.GONE
            // The price text comes from servicePrice and is set even when showPrice has hidden the
            // view.
            binding.details.price.text = subbookingDetails.servicePrice
            binding.details.label.setTextAndVisibility(subbookingDetails.bookingService?.variant?.label)
            binding.details.description.text =
                    context
                            .let { context -> AppointmentUtils.getServiceDescription(context, subbookingDetails, showHours, showStaffer, showAppliance) }

            val waitTime = AppointmentUtils.translateWaitingTime(subbookingDetails, context)
            // The wait-time row appears only when it is not skipped and the translated text is
            // non-empty; both public callers pass skipWaitTime as false.
            if (!skipWaitTime && !waitTime.isNullOrEmpty()) {
                binding.waitTime.time.text = waitTime
                binding.waitTime.root.visibility = View.VISIBLE
            } else {
                binding.waitTime.root.visibility = View.GONE
            }

            handleRemovableAndEditable(removable, editable)
        }

        // Cleared before the check so add-on rows from an earlier bind are not duplicated on
        // rebind.
        binding.addOns.removeAllViews()
        // A null subbooking or a null or empty add-on list hides the container. Otherwise one
        // summary view is created and appended per add-on, in list order.
        if (showAddOns && !subbookingDetails?.addOns.isNullOrEmpty()) {
            binding.addOns.visibility = View.VISIBLE

            subbookingDetails?.addOns?.forEach { addOn ->
                AppointmentAddOnSummaryView(context).apply {
                    assign(addOn)
                    // The qualified this is needed because inside apply, this refers to the new
                    // summary view.
                    this@AppointmentServiceEditView.binding.addOns.addView(this)
                }
            }
        } else {
            binding.addOns.visibility = View.GONE
        }

        handleMargins(addMargins)
        binding.label.visibility = if (showLabel) View.VISIBLE else View.GONE

        // When errors are wanted, the message from the availability check goes straight to
        // setTextAndVisibility, which also sets the error view's visibility.
        if (showError) {
            AppointmentUtils.getMessageForAnyResourceSelectedWithNoAvailabilityInSubbooking(subbookingDetails, resourcesResolver).let {
                binding.error.setTextAndVisibility(it)
            }
        } else {
            binding.error.visibility = View.GONE
        }
    }

    /**
     * Fills the views from precomputed Params instead of a SubbookingDetails. The add-on container
     * and the stored subbooking and index are left as they were.
     */
    fun assign(params: Params) {
        binding.select.visibility = if (params.selected) View.GONE else View.VISIBLE
        binding.details.root.visibility = if (params.selected) View.VISIBLE else View.GONE

        if (params.selected) {
            binding.details.name.text = params.name
            binding.details.description.text = params.description
            binding.details.label.setTextAndVisibility(params.label)
            binding.details.price.setTextAndVisibility(params.price)
            binding.details.line.setBackgroundColor(params.color)

            handleRemovableAndEditable(params.removable, params.editable)
        }

        binding.waitTime.time.text = params.waitTime
        // The text is set first; a null or empty wait time then hides the row.
        binding.waitTime.root.visibility = if (params.waitTime.isNullOrEmpty()) View.GONE else View.VISIBLE

        handleMargins(params.addMargins)

        binding.label.visibility = if (params.showLabel) View.VISIBLE else View.GONE

        binding.error.setTextAndVisibility(params.error)
    }

    private fun handleRemovableAndEditable(removable: Boolean, editable: Boolean) {
        this.removable = removable
        // The arrow is visible when either flag holds. For the icon, removable wins over editable:
        // removable=true with editable=true shows the small x, and 0 clears the image when both
        // are false.
        binding.arrow.visibility = if (removable || editable) View.VISIBLE else View.GONE
        binding.arrow.setImageResource(
                when {
                    removable -> R.drawable.x_small_gray
                    editable -> R.drawable.arrow_bottom_small_gray
                    else -> 0
                }
        )
    }

    /**
     * Edits the existing layout params in place. With margins, the main layout gets 16dp left,
     * right and top and 8dp bottom, and the wait-time row gets 16dp sides and no bottom margin.
     * Without margins, the main layout has none and the wait-time row keeps only a 16dp bottom
     * margin.
     */
    private fun handleMargins(addMargins: Boolean) {
        (binding.mainLayout.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
            (binding.waitTime.root.layoutParams as ViewGroup.MarginLayoutParams).let { waitTimeParams ->
                if (addMargins) {
                    params.apply {
                        leftMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                        rightMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                        topMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                        bottomMargin = resources.getDimensionPixelSize(R.dimen.offset_8dp)
                    }

                    waitTimeParams.apply {
                        bottomMargin = 0
                        leftMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                        rightMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                    }
                } else {
                    params.apply {
                        leftMargin = 0
                        rightMargin = 0
                        topMargin = 0
                        bottomMargin = 0
                    }

                    waitTimeParams.apply {
                        bottomMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                        leftMargin = 0
                        rightMargin = 0
                    }
                }
            }
        }
    }

    /**
     * The constructor is private, so instances come only from the companion factory; viewType
     * defaults to 0.
     */
    class Params private constructor(
            override val viewType: Int = 0, val selected: Boolean, val name: String?, val description: String?,
            val label: String?, val price: String?, val color: Int, val removable: Boolean,
            val editable: Boolean, val waitTime: String?, val showAddOns: Boolean, val addMargins: Boolean,
            val showLabel: Boolean, val error: String?
    ) : AdapterItemViewParams() {

        companion object {

            /**
             * Selected exactly when the subbooking has a service. Removal is off and editing is
             * on, so the arrow shows the down icon. Wait time and error are null, so assign hides
             * the wait-time row and passes null to the error view.
             */
            @JvmStatic
            fun createForServiceDetails(viewType: Int = 0, subbookingDetails: SubbookingDetails, utilsResolver: UtilsResolver): Params =
                    Params(
                            viewType, selected = subbookingDetails.bookingService != null, subbookingDetails.bookingService?.name,
                            description = utilsResolver.getAppointmentServiceDescription(subbookingDetails, false, false, false),
                            subbookingDetails.bookingService?.variant?.label, subbookingDetails.servicePrice,
                            utilsResolver.getServiceStripeColor(subbookingDetails.bookingService?.color), removable = false, editable = true, waitTime = null, showAddOns = false, addMargins = true, showLabel = true, null
                    )
        }
    }

    /**
     * Callbacks from the row and arrow click handlers; onSelectClicked can receive null.
     */
    interface Listener {
        fun onRemoveClicked(subbookingIndex: Int)
        fun onSelectClicked(subbookingDetails: SubbookingDetails?)
    }
}
