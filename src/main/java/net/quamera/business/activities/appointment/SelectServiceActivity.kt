/*
 * Lets the user pick a service variant, or type a free-text service name, and returns the choice
 * to the caller as an ExitDataObject. onCreateWithData copies the entry data into fields and sets
 * up the views. It then fills SelectServiceView with the service categories QuameraApplication
 * already holds, or fetches them over the network if there are none. A picked variant passes three
 * checks in order: a stationary/mobile restriction that blocks it, then staffer and resource
 * mismatches that each ask for confirmation. If none of them stops it, the activity finishes at
 * once.
 */
package net.quamera.business.activities.appointment

import android.view.View
import android.view.ViewGroup
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.ActivitySelectServiceBinding
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.SelectServiceView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class SelectServiceActivity : BaseControllerActivity<SelectServiceActivity.EntryDataObject>() {

    /**
     * state picks the header title and decides whether the free-text add row can appear. withCombo
     * is used both for the cached category lookup and for filtering a fetched response.
     */
    class EntryDataObject(
        val state: State,
        val selectAllowed: SelectAllowed = SelectAllowed.ANY,
        val withCombo: Boolean,
        val staffer: Resource? = null,
        val resource: Resource? = null,
        val serviceName: String? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_SERVICE)

    /**
     * Only one group of fields is filled per result: service and variant, or serviceName and
     * serviceDuration. A back press leaves every field null.
     */
    class ExitDataObject(
        val service: Service? = null,
        val variant: Variant? = null,
        val serviceName: String? = null,
        val serviceDuration: Int? = null,
    ) : BaseExitDataObject()

    enum class State {
        FOR_APPOINTMENT, OTHER,
    }

    /**
     * The rule is checked against Service.isTravelingService in shouldBlockSelectingService.
     */
    enum class SelectAllowed {
        ANY,
        ONLY_STATIONARY,
        ONLY_MOBILE,
    }

    /**
     * The lateinit fields are set in onCreateWithData before confViews runs, and confViews and its
     * listeners read state and selectAllowed.
     */
    private lateinit var binding: ActivitySelectServiceBinding
    private lateinit var state: State
    private lateinit var selectAllowed: SelectAllowed
    private var staffer: Resource? = null
    private var resource: Resource? = null
    private var serviceName: String? = null
    private var withCombo: Boolean = false
    private var serviceCategories: List<ServiceCategory>? = null

    /**
     * Unlike the selection paths, this result is not passed through applyResultOk, and all of its
     * fields are null.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_select_service)
        setContentView(binding.root)

        state = data.state
        selectAllowed = data.selectAllowed
        staffer = data.staffer
        resource = data.resource
        serviceName = data.serviceName
        withCombo = data.withCombo
        // A null or empty list here triggers a network fetch below instead of an immediate assign.
        serviceCategories = QuameraApplication.getServiceCategories(withCombo)

        // The header and the list listener are configured before any categories reach
        // SelectServiceView.
        confViews()

        if (serviceCategories.isNullOrEmpty()) {
            requestServices()
        } else {
            assignServices()
        }

    }

    private fun confViews() {
        binding.header.setListener {
            backPressed()
        }
        binding.header.setText(if (state == State.FOR_APPOINTMENT) R.string.booking_service_title else R.string.services)

        binding.selectService.listener = object : SelectServiceView.Listener {
            override fun onServicesListRefreshed() {
                // The add row shows only when booking an appointment with a non-empty search
                // query, so the typed text can be returned as a custom service name.
                binding.addLayout.visibility = if (state == State.FOR_APPOINTMENT && (binding.selectService.query.isNullOrEmpty().not())) View.VISIBLE else View.GONE
            }

            override fun onSearchFocusChanged(hasFocus: Boolean) {
                // While search has focus, the header is hidden and the list gets a 12dp top margin
                // instead of 0.
                binding.header.visibility = if (hasFocus) View.GONE else View.VISIBLE

                (binding.selectService.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (hasFocus) resources.getDimensionPixelSize(R.dimen.offset_12dp) else 0
            }

            override fun onServiceVariantSelected(variant: Variant, notPerformedBySelectedStaffer: Boolean, notPerformedBySelectedResource: Boolean) {
                // Combos are returned whole; plain variants only by name and duration
                fun finishAfterConfirmDialog(variant: Variant, activity: SelectServiceActivity) {
                    // A variant with at least one combo child counts as a combo. An empty or null
                    // list sends only the service name and the variant duration.
                    if (!variant.comboChildren.isNullOrEmpty()) {
                        activity.finishWithServiceAndVariant(variant)
                    } else {
                        activity.finishWithServiceNameAndDuration(variant.service?.name, variant.duration)
                    }
                }

                // A restriction mismatch stops the selection outright. The dialog's only button
                // does nothing, so the screen stays open. For example, with ONLY_MOBILE, a variant
                // whose service has isTravelingService false is blocked here.
                if (shouldBlockSelectingService(variant)) {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                type = CircleModalIconParams.Type.Warning
                            ),
                            header = getString(R.string.service_combos_cannot_choose_service_title),
                            paragraph = getString(R.string.service_combos_cannot_choose_service_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.got_it),
                                onClick = {}
                            )
                        )
                    )

                    return
                }

                // This check applies only if a staffer was passed in. Continue finishes through
                // finishAfterConfirmDialog, and Go back just closes the dialog. Because of the
                // return, a variant that misses both staffer and resource shows only this dialog,
                // and Continue skips the resource check.
                if (notPerformedBySelectedStaffer && staffer != null) {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = null,
                            header = getString(R.string.booking_service_assign_staffer),
                            paragraph = getString(R.string.booking_service_assign_staffer_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.continue_label),
                                onClick = { finishAfterConfirmDialog(variant, this@SelectServiceActivity) }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.go_back),
                                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                                onClick = {}
                            )
                        )
                    )
                    return
                }

                // This check is the same as the staffer one, but for the resource passed in. It is
                // reached only when the staffer check did not show a dialog.
                if (notPerformedBySelectedResource && resource != null) {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = null,
                            header = getString(R.string.booking_service_assign_resource),
                            paragraph = getString(R.string.booking_service_assign_resource_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.continue_label),
                                onClick = { finishAfterConfirmDialog(variant, this@SelectServiceActivity) }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.go_back),
                                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                                onClick = {}
                            )
                        )
                    )
                    return
                }

                // No check stopped the selection, so service and variant are returned even for a
                // plain variant. Only the confirmed paths reduce a plain variant to its name and
                // duration.
                finishWithServiceAndVariant(variant)
            }
        }

        binding.add.setOnClickListener {
            // The search text becomes the service name, with no duration.
            finishWithServiceNameAndDuration(binding.selectService.query, null)
        }
    }

    private fun assignServices() {
        binding.selectService.assign(serviceCategories, staffer, resource, serviceName)
    }

    /**
     * Fetches the categories for the current business asynchronously, with a progress dialog shown
     * meanwhile. The callback switches to the UI thread before it touches views or fields.
     */
    private fun requestServices() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(ServiceCategoriesRequest::class.java)
        val activity = this
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId())) { response ->
            activity.runOnUiThread {
                hideProgressDialog()

                // A null response only hides the progress dialog and leaves the list unassigned.
                if (response != null) {
                    // On an exception the error is shown as a toast and the screen is left through
                    // onBackPressedAction.
                    if (response.hasException()) {
                        UiUtils.showToastFromException(activity, response)
                        activity.onBackPressedAction()
                        return@runOnUiThread
                    }

                    // The response is cast to ServiceCategoryResponse and filtered by withCombo
                    // before being stored and shown.
                    serviceCategories = BasicResponsesUtils.handleObtainedServiceCategories(response as ServiceCategoryResponse, withCombo)
                    assignServices()
                }
            }
        }
    }

    /**
     * Returns an OK result carrying the variant and its parent service.
     */
    private fun finishWithServiceAndVariant(variant: Variant) {
        finishWithResult(ExitDataObject(service = variant.service, variant = variant).applyResultOk())
    }

    private fun finishWithServiceNameAndDuration(name: String?, duration: Int?) {
        finishWithResult(ExitDataObject(serviceName = name, serviceDuration = duration).applyResultOk())
    }

    /**
     * A variant with a null service compares false in both branches, so it is never blocked. With
     * ANY, neither branch matches.
     */
    private fun shouldBlockSelectingService(variant: Variant): Boolean = (selectAllowed == SelectAllowed.ONLY_STATIONARY && variant.service?.isTravelingService == true) ||
            (selectAllowed == SelectAllowed.ONLY_MOBILE && variant.service?.isTravelingService == false)
}
