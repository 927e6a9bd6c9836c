/*
 * Shows the staff members or resources that can be picked for a booking and hands the chosen id
 * back to the caller. The companion factories build an ordered map from each resource to whether
 * it performs the service. That map can also hold synthetic entries: one with a null id for "no
 * staffer/resource" and one with id -1 for "any". On creation those entries get localized names,
 * and the map keys become the list rows. Picking a row that does not perform the service asks for
 * confirmation first; other rows finish at once.
 */
package net.quamera.business.activities

import java.util.Date
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivitySelectResourceBinding
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.ResourceAvailability
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.utils.IntegerUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.ResourceItemView
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams

class SelectResourceActivity : BaseControllerActivity<SelectResourceActivity.EntryDataObject>() {

    /**
     * Reassigned once by assignNameForNoAndAnyResource, so the adapter and listeners see the
     * renamed keys rather than the ones the caller passed.
     */
    lateinit var entryData: EntryDataObject
    private lateinit var binding: ActivitySelectResourceBinding

    override fun backPressed() {
        // Back finishes with all defaults (null id, null type, false) and without applyResultOk,
        // unlike finishWithResource.
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_select_resource)
        setContentView(binding.root)
        // Has to be set before the next two calls, because both read entryData.
        this.entryData = data
        assignNameForNoAndAnyResource()
        confViews()
    }

    private fun assignNameForNoAndAnyResource() {
        // Only keys change; each value (the performs flag) stays with its renamed key, and mapKeys
        // keeps the factory's insertion order.
        val items = entryData.resourcesPerforming.mapKeys {
            val resource = it.key
            when (resource.id) {
                null -> resource.copy(name = if (ResourceType.STAFF_MEMBER == entryData.resourceType) getString(R.string.booking_no_staffer) else getString(R.string.booking_no_resource))
                -1 -> resource.copy(name = if (ResourceType.STAFF_MEMBER == entryData.resourceType) getString(R.string.booking_any_staffer) else getString(R.string.booking_any_resource))
                else -> resource
            }
        }
        // The renamed map replaces the old one, so later lookups by item in bindItemView use these
        // same key objects.
        entryData = entryData.copy(resourcesPerforming = LinkedHashMap(items))
    }

    private fun confViews() {
        binding.header.setListener({ onBackPressedAction() })
        binding.header.setText(if (ResourceType.STAFF_MEMBER == entryData.resourceType) R.string.staff_member else R.string.booking_resource)
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        // Rows follow the map's key order; the Boolean values are looked up per row at bind time.
        binding.recyclerView.adapter = ResourcesAdapter().apply { setItems(entryData.resourcesPerforming.keys.toMutableList()) }
    }

    internal fun finishWithResource(resource: Resource, changeServiceToNoVariant: Boolean) {
        // The id can be null for the "no" entry or -1 for the "any" entry; the caller receives it
        // as is, together with resourceType.
        finishWithResult(ExitDataObject(resource.id, entryData.resourceType, changeServiceToNoVariant).applyResultOk())
    }

    inner class ResourcesAdapter : SimpleRecyclerAdapter<Resource, ResourceItemView>(this@SelectResourceActivity) {
        override fun createItemView() = ResourceItemView(context)
        override fun bindItemView(view: ResourceItemView, item: Resource, position: Int) {
            // Only an explicit false shows the message; a true value or a missing key shows none.
            val mesage = if (entryData.resourcesPerforming[item] == false) {
                getString(if (ResourceType.STAFF_MEMBER == entryData.resourceType) R.string.booking_staffer_not_performing_service else R.string.booking_resource_not_performing_service)
            } else null
            view.assignResource(item, entryData.staffAvailability, IntegerUtils.areIntegersEqual(item.id, entryData.selectedId), mesage)
            view.setStafferListItemListener(object : ResourceItemView.Listener {
                override fun onStafferSelected(resource: Resource) {
                    entryData.let {
                        // A non-performing resource needs confirmation. Continue finishes with
                        // changeServiceToNoVariant set to true, and go back only closes the
                        // dialog, so the list stays open.
                        if (it.resourcesPerforming[item] == false) {
                            navigateTo(
                                ConfirmDialogViewModel.EntryDataObject(
                                    icon = null, header = getString(if (ResourceType.STAFF_MEMBER == it.resourceType) R.string.booking_service_assign_staffer else R.string.booking_service_assign_resource),
                                    paragraph = getString(if (ResourceType.STAFF_MEMBER == it.resourceType) R.string.booking_service_assign_staffer_description else R.string.booking_service_assign_resource_description),
                                    firstButton = ConfirmDialogViewModel.ButtonData(
                                        text = getString(R.string.continue_label),
                                        onClick = { finishWithResource(resource, true) }
                                    ),
                                    secondButton = ConfirmDialogViewModel.ButtonData(
                                        text = getString(R.string.go_back),
                                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                        onClick = { }
                                    )
                                )
                            )
                        } else {
                            // Performing resources and the synthetic entries finish without a
                            // dialog.
                            finishWithResource(resource, false)
                        }
                    }
                }

                override fun onCalendarPreviewClicked(resource: Resource) {
                    // Passes this screen's date and booking context, so the preview can show the
                    // resource's calendar for that day.
                    NavigationUtilsOld.AppointmentResourceCalendarPreview.startActivity(
                        this@SelectResourceActivity,
                        resource,
                        entryData.date,
                        entryData.appointmentDetails,
                        entryData.customerName,
                        entryData.reservation
                    )
                }
            })
        }
    }

    /**
     * resourcesPerforming is read in its iteration order for display, and its keys must match the
     * adapter's items for the performs lookup to work.
     */
    data class EntryDataObject(
        val resourceType: ResourceType,
        val selectedId: Int?,
        val resourcesPerforming: Map<Resource, Boolean>,
        val staffAvailability: Map<Int, ResourceAvailability>? = null,
        val date: Date,
        val appointmentDetails: AppointmentDetails? = null,
        val customerName: String? = null,
        val reservation: Reservation? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_RESOURCE) {

        companion object {
            @JvmStatic
            fun createForAppointment(
                resourceType: ResourceType,
                selectedId: Int?,
                resources: List<Resource>,
                staffAvailability: Map<Int, ResourceAvailability>?,
                service: Service?,
                variant: Variant?,
                date: Date,
                appointmentDetails: AppointmentDetails?,
                customerName: String?,
                showAnyResource: Boolean = true
            ): EntryDataObject = EntryDataObject(
                resourceType,
                selectedId,
                getResourcesPerforming(resourceType, resources, service, variant, showAnyResource),
                staffAvailability,
                date,
                appointmentDetails = appointmentDetails,
                customerName = customerName
            )

            /**
             * With no service or variant and showAnyResource false, the list gets every item
             * marked true and never an "any" entry. The "no" entry is still added when the type
             * condition in getResourcesPerforming holds.
             */
            @JvmStatic
            fun createForReserveTime(
                resourceType: ResourceType,
                selectedId: Int?,
                resources: List<Resource>,
                date: Date,
                reservation: Reservation
            ): EntryDataObject = EntryDataObject(
                resourceType,
                selectedId,
                getResourcesPerforming(resourceType, resources, null, null, false),
                date = date,
                reservation = reservation
            )

            /**
             * Builds the ordered map in this order: the optional "no" entry, then the optional
             * "any" entry, then the given items.
             */
            private fun getResourcesPerforming(resourceType: ResourceType, items: List<Resource>?, service: Service?, variant: Variant?, showAnyResource: Boolean): LinkedHashMap<Resource, Boolean> {
                val resourcesPerforming = LinkedHashMap<Resource, Boolean>()
                // Null items give an empty map, so the screen shows no rows.
                if (items != null) {
                    // Staff members are limited by the variant's staffers; other types are limited
                    // by the service's resources. Both lists are matched against resource ids.
                    val enabledStaffers = if (resourceType == ResourceType.STAFF_MEMBER) {
                        variant?.staffers ?: listOf()
                    } else {
                        service?.resources ?: listOf()
                    }
                    // An empty restriction list means every item is enabled. Synthetic entries are
                    // added only when there is also no service, so a service without restrictions
                    // lists just the items.
                    if (enabledStaffers.isEmpty()) { // service or variant not performed specific, all enabled
                        if (service == null) {
                            // && binds tighter than ||, so the "no" entry is always added for
                            // RESOURCE, and for STAFF_MEMBER only when hasNoAppliances returns
                            // false.
                            if (ResourceType.STAFF_MEMBER == resourceType
                                && !StaffersAndAppliancesUtils.hasNoAppliances()
                                || ResourceType.RESOURCE == resourceType
                            ) {
                                resourcesPerforming[Resource(type = resourceType)] = true // no staffer
                            }
                            // For example, with STAFF_MEMBER, one item and showAnyResource true,
                            // no "any" entry is added; with two items it is. RESOURCE adds it
                            // whenever showAnyResource is true.
                            if ((items.size > 1 || ResourceType.RESOURCE == resourceType) && showAnyResource) {
                                resourcesPerforming[Resource(id = -1, type = resourceType)] = true // any staffer
                            }
                        }
                        items.forEach {
                            resourcesPerforming[it] = true
                        }
                    } else { // service or variant performed only by some, we mark with false for those that don't and we do not add no resource for this service / variant
                        // This branch adds no "no" entry, because choosing nobody is not offered
                        // when only some resources perform the service or variant.
                        if ((items.size > 1 || ResourceType.RESOURCE == resourceType) && showAnyResource) {
                            resourcesPerforming[Resource(id = -1, type = resourceType)] = true // any staffer
                        }
                        items.forEach {
                            // For example, with enabledStaffers [3, 5], items with ids 3 and 4 map
                            // to true and false respectively.
                            resourcesPerforming[it] = enabledStaffers.contains(it.id)
                        }
                    }
                }
                return resourcesPerforming
            }
        }
    }

    /**
     * Returned to the caller. When back is pressed, all fields stay at their defaults.
     */
    class ExitDataObject(
        val selectedResourceId: Int? = null,
        val resourceType: ResourceType? = null,
        val changeServiceToNoVariant: Boolean = false
    ) : BaseExitDataObject()
}
