/*
 * Lets the user copy one day's peak-hours service variants to other weekdays, then saves the
 * chosen days to the server. A state flow maps every Day to a selected flag and feeds the checkbox
 * listing, whose clicks write back into that flow. On save, selected days that already hold
 * different variants trigger a confirm dialog, and otherwise the request is posted at once. A
 * successful post opens an activation modal, and closing it finishes the screen with a result
 * asking to return to the days list.
 */
package net.quamera.business.mvvm.premiumservices

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.lib.connection.request.business.premiumservices.PeakHoursRequest
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.premiumservices.PeakHoursParams
import net.quamera.business.lib.data.business.premiumservices.PeakHoursPerDay
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * The day being edited starts selected and its checkbox is disabled, so it stays in every save;
 * each click on another day replaces that day's entry in the map with its negated flag, which
 * re-emits the listing.
 */
class PeakHoursDaysSelectionViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PeakHoursDaysSelectionViewModel.EntryDataObject>(resolvers) {
    /** Map used to provide information about selected days */
    private val daysSelectionState: MutableStateFlow<Map<Day, Boolean>> = MutableStateFlow(
        Day.entries.associateWith { dayFromMap ->
            dayFromMap == data.peakHoursPerDay.dayOfWeek
        },
    )

    /** Variable containing content for displaying days list content */
    val peakHoursDaysListingParams = daysSelectionState.mapAsStateInViewModelScope(
        initialValue = emptyList(),
    ) { selectedDays ->
        selectedDays.map { day ->
            ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = resourcesResolver.translateEnum(day.key),
                        style = QuameraTextStyle.ParagraphL,
                        color = QuameraColor.ContentPrimary,
                    ),
                ),
                checkboxParams = CheckboxParams(
                    enabled = data.peakHoursPerDay.dayOfWeek != day.key,
                    onClick = {
                        daysSelectionState.update { currentDays ->
                            currentDays + (day.key to !day.value)
                        }
                    },
                    checked = day.value,
                ),
            )
        }
    }

    /** Finishes the screen without requesting a return to the days list */
    override fun backPressed() {
        // Nothing is posted on this path: only requestUpdatePeakHours sends the selection.
        finishWithResult(ExitDataObject())
    }

    /**
     * Chooses between asking for confirmation and saving directly, depending on whether the save
     * would overwrite other days' differing variants.
     */
    fun onSaveClicked() {
        // Indexes the weekly list by day, dropping days whose variants are null or empty; if a day
        // appears twice, associateBy keeps the last entry.
        val daysWithServiceVariants =
            data.peakHoursPerWeek
                .filter { peakHoursPerDay ->
                    !peakHoursPerDay.serviceVariants
                        .isNullOrEmpty()
                }
                .associateBy { it.dayOfWeek }

        // Selected days which already have peak hours with different service variants
        val daysWithUncommittedChanges =
            daysSelectionState.value.mapNotNull { (day, isSelected) ->
                val isCurrentDayMarkedAsPeakHours = day != data.peakHoursPerDay.dayOfWeek
                // True for every day other than the one being edited.
                val isDayInPeakHoursList = daysWithServiceVariants[day] != null
                // Compares the edited day's variants with the stored variants of this day using
                // equality (!=), not identity.
                val areServiceVariantsModifiedInForm =
                    data.peakHoursPerDay.serviceVariants != daysWithServiceVariants[day]?.serviceVariants
                // A day is reported only when all four hold. Example: editing Monday with variants
                // A, Tuesday selected and stored with B is reported; Tuesday stored with A, or
                // Wednesday selected with no stored variants, is skipped.
                if (!isSelected || !isCurrentDayMarkedAsPeakHours || !isDayInPeakHoursList || !areServiceVariantsModifiedInForm) {
                    return@mapNotNull null
                }
                // The translated day name is what appears in the dialog text.
                resourcesResolver.translateEnum(day)
            }

        // Non-empty means at least one selected day would have its existing variants replaced.
        if (daysWithUncommittedChanges.isNotEmpty()) {
            val item =
                CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(net.quamera.business.R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info,
                )
            // Confirming posts the selection exactly as the no-conflict path does.
            val button1 =
                ConfirmDialogViewModel.ButtonData(
                    text = getString(net.quamera.business.R.string.save_changes),
                    type =
                        ActionButtonParams.Type.Primary(
                            ActionButtonParams.PrimaryColor.Black,
                        ),
                    onClick = ::requestUpdatePeakHours,
                )
            // This button has no action of its own, so the selection state is kept and the user
            // can change the checked days.
            val button2 =
                ConfirmDialogViewModel.ButtonData(
                    text = getString(net.quamera.business.R.string.go_back),
                    type =
                        ActionButtonParams.Type.Secondary(
                            ActionButtonParams.SecondaryColor.White,
                        ),
                    onClick = {},
                )
            val title = getString(net.quamera.business.R.string.peak_hours_change_dialog_title)
            // Joins the conflicting day names with ", " (for example "Tuesday, Friday") and
            // inserts the result into the dialog description string.
            val description =
                StringUtils.formatSafe(
                    getString(net.quamera.business.R.string.peak_hours_change_dialog_dsc),
                    StringUtils.formatValues(
                        *daysWithUncommittedChanges.toTypedArray(),
                        separator = ", ",
                        ignoreEmpty = false,
                    ),
                )
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = item,
                    header = title,
                    paragraph = description,
                    firstButton = button1,
                    secondButton = button2,
                    onDismiss = {},
                ),
            )
        } else {
            // No conflicts, so the save happens without a dialog.
            requestUpdatePeakHours()
        }
    }

    /**
     * Builds the request from the current selection at call time, so days toggled while the
     * confirm dialog was open are not relevant, but any change before confirming is included.
     */
    private fun requestUpdatePeakHours() {
        resolve(
            getRequestEndpoint<PeakHoursRequest>(PeakHoursRequest::class.java)
                .post(
                    businessId = getBusinessId(),
                    peakHoursParams =
                        PeakHoursParams(
                            peakHours =
                                daysSelectionState.value
                                    .mapNotNull { (day, isSelected) ->
                                        day.takeIf { isSelected }?.let {
                                            // Every selected day, including the edited one, gets
                                            // the edited day's variants. Example: Monday edited
                                            // with variants A and Tuesday and Friday checked gives
                                            // three entries, all with A. Unselected days are left
                                            // out of the request.
                                            PeakHoursPerDay(
                                                dayOfWeek = day,
                                                serviceVariants = data.peakHoursPerDay.serviceVariants,
                                            )
                                        }
                                    },
                        ),
                ),
            onSuccess = {
                showPeakHoursActivationModal()
            },
        )
    }

    /**
     * Runs only after a successful post. The Done button logs proceed_clicked before finishing,
     * while dismissing finishes with the same result but logs nothing.
     */
    private fun showPeakHoursActivationModal() {
        // Logged once each time the modal is opened.
        reportModalEvent(eventAction = "view_opened")

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon =
                    CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(net.quamera.business.R.drawable.tick_new),
                        type = CircleModalIconParams.Type.Positive,
                    ),
                header = getString(net.quamera.business.R.string.peak_hours_activated_header),
                paragraph = getString(net.quamera.business.R.string.peak_hours_activated_paragraph),
                firstButton =
                    ConfirmDialogViewModel.ButtonData(
                        text = getString(net.quamera.business.R.string.done),
                        type =
                            ActionButtonParams.Type.Secondary(
                                ActionButtonParams.SecondaryColor.White,
                            ),
                        onClick = {
                            reportModalEvent(eventAction = "proceed_clicked")
                            finishWithResult(ExitDataObject(goBackToDaysList = true))
                        },
                    ),
                onDismiss = { finishWithResult(ExitDataObject(goBackToDaysList = true)) },
            ),
        )
    }

    /**
     * Sends the given action with a fixed screen name and modal type, so both modal events are
     * reported under the same screen.
     */
    private fun reportModalEvent(eventAction: String) {
        analyticsResolver.reportBusinessPromotionsAction(
            eventAction = eventAction,
            screenName = "premium_hours_modal",
            modalType = "active",
        )
    }

    /** Basic navigation data object units passed to the classes operated by this view model */
    class EntryDataObject(
        val peakHoursPerWeek: List<PeakHoursPerDay>,
        val peakHoursPerDay: PeakHoursPerDay,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PEAK_HOURS_DAYS_SELECTION)

    /** Basic navigation data object units exiting the classes operated by this view model */
    class ExitDataObject(
        val goBackToDaysList: Boolean = false,
    ) : BaseExitDataObject()
}
