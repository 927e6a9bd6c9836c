/*
 * Keeps the maintenance screen open while the maintenance feature flag enables it. The flag is
 * read every MAINTENANCE_CHECK_INTERVAL in start and again on each refresh click. Each value that
 * keeps the screen open is stored in a private state flow, and the title and description resource
 * ids are mapped from it. Once the flag no longer enables maintenance, finish clears the showing
 * marker, posts a go-to-splash event and closes with an OK result.
 */
package net.quamera.business.mvvm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.MaintenanceModeUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent

class MaintenanceModeViewModel : BaseViewModel<MaintenanceModeViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) {
        // Polls the maintenance flag until maintenance mode is no longer active
        viewModelScope.launch {
            // The loop leaves only through finish, and otherwise stops when viewModelScope is
            // cancelled.
            while (true) {
                val mode = getMaintenanceMode()
                if (shouldFinish(mode)) {
                    finish()
                    return@launch
                }
                // The flow is written only when the screen stays, so the texts follow the latest
                // value that kept it open.
                this@MaintenanceModeViewModel.mode.value = mode
                delay(MaintenanceModeUtils.MAINTENANCE_CHECK_INTERVAL)
            }
        }
    }

    /**
     * The empty body gives back presses no effect here.
     */
    override fun backPressed() {}

    /**
     * The flag is read once, at the time of the click; if maintenance is still on, the progress
     * dialog shows for REFRESH_LOADER_DURATION and the flag is not read again afterwards.
     */
    fun onRefreshClicked() {
        val mode = getMaintenanceMode()
        if (shouldFinish(mode)) {
            finish()
        } else {
            viewModelScope.launch {
                showProgressDialog.postValue(true)
                delay(REFRESH_LOADER_DURATION)
                showProgressDialog.postValue(false)
            }
        }
    }

    /**
     * Starts as "incident", so the incident texts show until the first poll stores a value.
     */
    private val mode: MutableStateFlow<String> = MutableStateFlow("incident")
    val titleResId = mode.mapAsStateInViewModelScope(R.string.maintenance_mode_incident_title) {
        // Every value other than "incident" picks the scheduled texts.
        when (it) {
            "incident" -> R.string.maintenance_mode_incident_title
            else -> R.string.maintenance_mode_scheduled_title
        }
    }
    val descriptionResId = mode.mapAsStateInViewModelScope(R.string.maintenance_mode_incident_description) {
        when (it) {
            "incident" -> R.string.maintenance_mode_incident_description
            else -> R.string.maintenance_mode_scheduled_description
        }
    }

    /**
     * Falls back to "disabled" as the default string for the flag.
     */
    private fun getMaintenanceMode() = externalToolsResolver.featureFlagsGetString(
        FeatureFlags.MAINTENANCE_MODE,
        "disabled",
    )

    private fun shouldFinish(mode: String) = !MaintenanceModeUtils.shouldBeEnabled(mode)

    /**
     * The showing marker is cleared before the splash event and the result are posted.
     */
    private fun finish() {
        utilsResolver.maintenanceModeSetNoShowing()
        goToSplashEvent.postEvent(true)
        finishWithResult(ExitDataObject().applyResultOk())
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MAINTENANCE_MODE)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        val REFRESH_LOADER_DURATION = 1500.milliseconds
    }
}
