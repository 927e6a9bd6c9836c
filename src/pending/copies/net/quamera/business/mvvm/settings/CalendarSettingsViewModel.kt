/*
 * Shows the two calendar colour schemes and saves the user's choice to the server. start reads the
 * cached choice, falls back to pastel, and builds the list the UI shows. A click on a scheme that
 * is not selected sends a PUT request. The cache, the selection and the list change only inside
 * the response callback. The lateinit selection must be set by start before any click or rebuild.
 */
package net.quamera.business.mvvm.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import net.quamera.business.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.business.lib.connection.request.business.ServiceColorPaletteRequest
import net.quamera.business.lib.connection.request.business.ServiceColorPaletteResponse
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.ServiceColorPaletteParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils

class CalendarSettingsViewModel : BaseViewModel<CalendarSettingsViewModel.EntryDataObject>() {

    private lateinit var selectedColorPaletteType: ServiceColorPaletteType

    /**
     * This is a snapshot state list, so Compose redraws when generateColorPalettes clears and
     * refills it. Each entry's selected flag comes from selectedColorPaletteType.
     */
    var colorPalettes: SnapshotStateList<ColorPaletteData> = mutableStateListOf()

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        selectedColorPaletteType =
            cachedValuesResolver.serviceColorPaletteType ?: ServiceColorPaletteType.PASTEL
        generateColorPalettes()
        reportEvent("view_opened")
    }

    fun colorPaletteClicked(colorPaletteType: ServiceColorPaletteType) {
        // Clicking the scheme that is already selected sends nothing. For example, with PASTEL
        // selected, clicking PASTEL does nothing and clicking VIVID starts an upload.
        if (selectedColorPaletteType != colorPaletteType) {
            requestUploadSelectedColorPalette(colorPaletteType)
        }
    }

    private fun requestUploadSelectedColorPalette(colorPaletteType: ServiceColorPaletteType) {
        // resolve gets the request and a success callback. The selection changes only in that
        // callback, not when the request is sent.
        resolve(
            (getRequestEndpoint(ServiceColorPaletteRequest::class.java) as ServiceColorPaletteRequest).put(
                ServiceColorPaletteParams(
                    colorPaletteType
                )
            ), { response: ServiceColorPaletteResponse ->
                cachedValuesResolver.serviceColorPaletteType = response.serviceColorPaletteType
                // The cache takes the response value even when it is null. In that case the
                // selection keeps its old value, so the cache and the selection can differ.
                response.serviceColorPaletteType?.let { selectedColorPaletteType = it }
                generateColorPalettes()
                showSuccessToast(resourcesResolver.getString(R.string.saved))
                // Analytics gets the selection as set after the response. That matches the
                // requested type only if the server sent it back.
                reportEvent("proceed_clicked", selectedColorPaletteType)
            })
    }

    private fun generateColorPalettes() {
        // Clearing and then adding rebuilds both rows. With VIVID selected, the list becomes
        // pastel unselected, then vivid selected.
        colorPalettes.clear()
        colorPalettes.addAll(
            listOf(
                ColorPaletteData(
                    R.string.calendar_pastel_color_scheme,
                    R.drawable.pastel_color_scheme,
                    ServiceColorPaletteType.PASTEL,
                    selectedColorPaletteType == ServiceColorPaletteType.PASTEL,
                ),
                ColorPaletteData(
                    R.string.calendar_vivid_color_scheme,
                    R.drawable.vivid_color_scheme,
                    ServiceColorPaletteType.VIVID,
                    selectedColorPaletteType == ServiceColorPaletteType.VIVID,
                ),
            )
        )
    }

    /**
     * colorScheme stays null for view and back events. Only the save callback passes a scheme.
     */
    private fun reportEvent(eventAction: String, colorScheme: ServiceColorPaletteType? = null) {
        analyticsResolver.reportCalendarSettingsAction(
            eventAction,
            "calendar_color_scheme",
            colorScheme
        )
    }

    /**
     * One row of the scheme picker: a string and a drawable resource id, the scheme the row sets,
     * and whether it is the current one.
     */
    data class ColorPaletteData(
        @StringRes val text: Int,
        @DrawableRes val image: Int,
        val type: ServiceColorPaletteType,
        val selected: Boolean,
    )

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_SETTINGS)

    class ExitDataObject : BaseExitDataObject()
}
