/*
 * Screen state for picking the calendar's service color palette, either pastel or vivid. The
 * selected type lives in a state flow, and the two palette entries with their selected flags are
 * derived from it. start loads the cached type, or VIVID if none is cached. Clicking a different
 * palette sends a PUT request, and only its success response updates the cache, the selection, the
 * toast and analytics. Back press returns whether any save succeeded.
 */
package net.quamera.business.mvvm.calendar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.ServiceColorPaletteRequest
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.ServiceColorPaletteParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class CalendarColorSchemeViewModel(
) : BaseViewModel<CalendarColorSchemeViewModel.EntryDataObject>() {

    /**
     * Single source of truth for the selection. It starts as VIVID until start replaces it with
     * the cached value.
     */
    private val selectedColorPaletteType: MutableStateFlow<ServiceColorPaletteType> = MutableStateFlow(ServiceColorPaletteType.VIVID)
    /**
     * Rebuilt on every selection change. Exactly one entry is flagged selected, e.g. PASTEL gives
     * (pastel=true, vivid=false).
     */
    val colorPalettes: StateFlow<List<ColorPaletteData>> = selectedColorPaletteType.map {
        listOf(
            ColorPaletteData(R.string.calendar_pastel_color_scheme, R.drawable.pastel_color_scheme, ServiceColorPaletteType.PASTEL, it == ServiceColorPaletteType.PASTEL),
            ColorPaletteData(R.string.calendar_vivid_color_scheme, R.drawable.vivid_color_scheme, ServiceColorPaletteType.VIVID, it == ServiceColorPaletteType.VIVID)
        )
    }.legacyStateInViewModelScope(listOf())

    /**
     * Set only after a successful save and never reset, so the caller learns whether to refresh.
     */
    private var colorPaletteChanged = false

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject().applyResult(colorPaletteChanged))
    }

    override fun start(data: EntryDataObject) {
        val colorPaletteType = cacheResolver.getServiceColorPaletteType() ?: ServiceColorPaletteType.VIVID
        selectedColorPaletteType.value = colorPaletteType
        reportEvent("view_opened")
    }

    fun colorPaletteClicked(colorPaletteType: ServiceColorPaletteType) {
        // Clicking the already-selected palette sends no request. The selection itself changes
        // only in the response callback.
        if (selectedColorPaletteType.value != colorPaletteType) {
            requestUploadSelectedColorPalette(colorPaletteType)
        }
    }

    private fun requestUploadSelectedColorPalette(colorPaletteType: ServiceColorPaletteType) {
        resolve(getRequestEndpoint(ServiceColorPaletteRequest::class.java).put(ServiceColorPaletteParams(colorPaletteType)), { response ->
            colorPaletteChanged = true
            cacheResolver.setServiceColorPaletteType(response.serviceColorPaletteType)
            // If the response carries no type, the selection keeps its previous value.
            response.serviceColorPaletteType?.let { selectedColorPaletteType.value = it }

            showSuccessToast(resourcesResolver.getString(R.string.saved))
            // Reports the value after the update above, not the clicked argument.
            reportEvent("proceed_clicked", selectedColorPaletteType.value)
        })
    }

    private fun reportEvent(eventAction: String, colorScheme: ServiceColorPaletteType? = null) {
        analyticsResolver.reportCalendarSettingsAction(eventAction, "calendar_color_scheme", colorScheme)
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_COLOR_SCHEME)
    class ExitDataObject : BaseExitDataObject()

    data class ColorPaletteData(
        @StringRes val text: Int,
        @DrawableRes val image: Int,
        val type: ServiceColorPaletteType,
        val selected: Boolean,
    )

}
