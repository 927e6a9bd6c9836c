/*
 * Checks Google Play for a newer build and, depending on the caller's Type, starts an immediate or
 * a flexible in-app update flow. checkUpdate fetches update info asynchronously. It then applies
 * rules that draw on two sources: the remote Config's currentVersion and isForceUpdate, and how
 * far the store's available version code is ahead of the hardcoded 751. Each rule first checks the
 * Type, so a given Type can only reach its own flow. For flexible flows, a listener waits for the
 * download to finish and then shows an install snackbar.
 */
package net.quamera.business.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.data.config.Config
import net.quamera.business.views.InstallUpdateSnackBarView

object AppUpdateUtils {

    /**
     * These are gaps in version codes between the store build and 751. At a gap of 5 or more, a
     * flexible update is chosen, and at 20 or more an immediate one, whatever the Config says.
     */
    private const val VERSION_DIFF_THRESHOLD_TO_FORCE_FLEXIBLE_UPDATE = 5
    private const val VERSION_DIFF_THRESHOLD_TO_FORCE_IMMEDIATE_UPDATE = 20

    @JvmStatic
    fun checkUpdate(activity: Activity, type: Type) {
        // A new manager is created on every call, so each flexible listener is registered on that
        // call's own instance.
        val appUpdateManager = AppUpdateManagerFactory.create(activity)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Both listeners run after checkUpdate has returned. An Immediate caller learns the
        // outcome only through onNoUpdateNeeded, which each branch that launches no flow invokes.
        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                // Checks that the platform will allow the specified type of update
                when (appUpdateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        // Request the update
                        val config = QuameraApplication.getConfigWithoutCheck() ?: run {
                            if (type is Type.Immediate) {
                                type.onNoUpdateNeeded()
                            }
                            return@addOnSuccessListener
                        }
                        when {
                            // Only one branch can match for a given Type: Immediate reaches the
                            // first, Flexible the second and FlexibleAfterNotSupportedAction the
                            // third.
                            isImmediateUpdateNeeded(type, config, appUpdateInfo) -> startUpdateFlow(
                                appUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.IMMEDIATE
                            )
                            isFlexibleUpdateNeeded(type, config, appUpdateInfo) -> startUpdateFlow(
                                appUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.FLEXIBLE
                            )
                            isFlexibleAfterNotSupportedActionUpdateNeeded(type, config, appUpdateInfo) -> startUpdateFlow(
                                appUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.FLEXIBLE
                            )
                            type is Type.Immediate -> {
                                type.onNoUpdateNeeded()
                            }
                            else -> {
                                // No action needed
                            }
                        }
                    }
                    // The flow resumes with the INSTALLING type, which sends request code 251 and
                    // AppUpdateType.IMMEDIATE and registers no install listener.
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                        // If an in-app update is already running, resume the update.
                        startUpdateFlow(appUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.INSTALLING)
                    }
                    else -> {
                        if (type is Type.Immediate) {
                            type.onNoUpdateNeeded()
                        }
                    }
                }
            }
            .addOnFailureListener { exception ->
                exception.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(exception)

                if (type is Type.Immediate) {
                    type.onNoUpdateNeeded()
                }
            }
    }

    private fun startUpdateFlow(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo,
        activity: Activity,
        type: Type,
        updateFlowType: UpdateFlowType
    ) {
        // An exception from registering or starting the flow is swallowed, and an Immediate caller
        // then continues as if no update were needed.
        try {
            // Request codes for the update flow result
            val updateFlowResultCode = when (updateFlowType) {
                // The result of each flow reaches the activity under its own request code.
                UpdateFlowType.IMMEDIATE -> 249
                UpdateFlowType.FLEXIBLE -> 250
                else -> 251
            }
            // Register state listener for flexible update type (to display 'install' snackbar)
            if (updateFlowType == UpdateFlowType.FLEXIBLE) {
                // The listener is registered before the flow starts so that the DOWNLOADED state
                // is seen. It unregisters itself only after the user taps install.
                appUpdateManager.registerListener(
                    AppUpdateInstallStateUpdatedListener(
                        appUpdateManager, type, activity
                    )
                )
            }

            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                if (updateFlowType == UpdateFlowType.FLEXIBLE) {
                    AppUpdateType.FLEXIBLE
                } else {
                    AppUpdateType.IMMEDIATE
                },
                activity,
                updateFlowResultCode
            )
        } catch (e: Exception) {
            e.printStackTrace()

            if (type is Type.Immediate) {
                type.onNoUpdateNeeded()
            }
        }
    }

    // 751 is the version code of this build
    private fun isVersionCodeOlderThanNeeded(config: Config): Boolean {
        // Returns true only when currentVersion is greater than 751; an equal value counts as up
        // to date.
        return 751 < config.currentVersion
    }

    // region Immediate Update Rules
    private fun isImmediateUpdateNeeded(type: Type, config: Config, appUpdateInfo: AppUpdateInfo): Boolean {
        return type is Type.Immediate && isImmediateUpdateCandidate(config, appUpdateInfo)
    }

    private fun isImmediateUpdateCandidate(config: Config, appUpdateInfo: AppUpdateInfo): Boolean {
        // An immediate update applies when Config forces an update and this build is behind, or
        // when the store build is at least 20 codes ahead.
        return (isVersionCodeOlderThanNeeded(config) && config.isForceUpdate) ||
            isVersionCodeBelowImmediateUpdateThreshold(appUpdateInfo)
    }

    private fun isVersionCodeBelowImmediateUpdateThreshold(appUpdateInfo: AppUpdateInfo): Boolean {
        // Example: an available code of 771 gives 771 - 20 = 751, which is >= 751, so the update
        // is immediate. A code of 770 gives 750, so it is not.
        return 751 <= appUpdateInfo.availableVersionCode() - VERSION_DIFF_THRESHOLD_TO_FORCE_IMMEDIATE_UPDATE
    }

    // endregion

    // region Flexible Update Rules
    private fun isFlexibleUpdateNeeded(type: Type, config: Config, appUpdateInfo: AppUpdateInfo): Boolean {
        return type is Type.Flexible && isFlexibleUpdateCandidate(config, appUpdateInfo)
    }

    private fun isFlexibleUpdateCandidate(config: Config, appUpdateInfo: AppUpdateInfo): Boolean {
        // This mirrors the immediate rule with isForceUpdate false, so Config alone never makes
        // both candidates true. The 5-code store gap can still hold alongside the 20-code one.
        return (isVersionCodeOlderThanNeeded(config) && !config.isForceUpdate) ||
            isVersionCodeBelowFlexibleUpdateThreshold(appUpdateInfo)
    }

    private fun isVersionCodeBelowFlexibleUpdateThreshold(appUpdateInfo: AppUpdateInfo): Boolean {
        // Example: an available code of 756 gives 756 - 5 = 751, so the update is flexible. A code
        // of 755 gives 750, so it is not.
        return 751 <= appUpdateInfo.availableVersionCode() - VERSION_DIFF_THRESHOLD_TO_FORCE_FLEXIBLE_UPDATE
    }
    // endregion

    private fun isFlexibleAfterNotSupportedActionUpdateNeeded(type: Type, config: Config, appUpdateInfo: AppUpdateInfo): Boolean {
        // For this type a flexible update is shown only when the regular flexible rules don't apply
        return type is Type.FlexibleAfterNotSupportedAction &&
            !isFlexibleUpdateCandidate(config, appUpdateInfo)
    }

    sealed class Type {
        class Immediate(val onNoUpdateNeeded: () -> Unit) : Type()
        data object Flexible : Type()
        data object FlexibleAfterNotSupportedAction : Type()
    }

    private enum class UpdateFlowType {
        IMMEDIATE, FLEXIBLE, INSTALLING
    }

    /**
     * The listener keeps the manager so that the snackbar action can complete the install and
     * remove this same listener.
     */
    private class AppUpdateInstallStateUpdatedListener(val appUpdateManager: AppUpdateManager, val type: Type, val activity: Activity) :
        InstallStateUpdatedListener {

        /**
         * Both flexible types react to a finished download; other types ignore it.
         */
        override fun onStateUpdate(state: InstallState) {
            // Download finished?
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                when (type) {
                    is Type.Flexible, is Type.FlexibleAfterNotSupportedAction -> {
                        // Show snack bar with 'install' button
                        try {
                            // If the layout lacks this view, show is called on a null result and
                            // throws. The catch below absorbs that, and no snackbar appears.
                            val snackBar = activity.findViewById<InstallUpdateSnackBarView>(R.id.installUpdateSnackBar)
                            snackBar.show {
                                // The install runs only when the user taps the snackbar action.
                                // Unregistering afterwards stops further DOWNLOADED events from
                                // showing it again.
                                appUpdateManager.completeUpdate()
                                appUpdateManager.unregisterListener(this)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        // No action needed
                    }
                }
            }
        }
    }
}
