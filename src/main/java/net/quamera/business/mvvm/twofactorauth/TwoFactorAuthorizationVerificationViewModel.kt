/*
 * Runs the second step of two-factor sign-in as a loader sheet, chosen by the variant in the entry
 * data. An InstantBlock variant shows a failure result at once. A Verifying variant shows a
 * loading state, stores the code on TwoFactorAuthHelper, then replays the call the helper holds.
 * The outcome returns to the caller as an ExitDataObject: the response on success, the joined
 * descriptions for "otp_invalid" errors, or neither otherwise. An "otp_banned" error instead keeps
 * the sheet open on a failure result.
 */
package net.quamera.business.mvvm.twofactorauth

import java.io.Serializable
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.TwoFactorAuthHelper
import net.quamera.business.mvvm.base.BaseLoaderSheetViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

class TwoFactorAuthorizationVerificationViewModel : BaseLoaderSheetViewModel<TwoFactorAuthorizationVerificationViewModel.EntryDataObject>() {
    class EntryDataObject(val variant: ScreenVariant) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TWO_FACTOR_AUTHORIZATION_VERIFICATION)
    class ExitDataObject(val error: String?, val responseToHandle: BaseResponse? = null) : BaseExitDataObject()

    sealed class ScreenVariant : Serializable {
        data class Verifying(val code: String) : ScreenVariant()
        data class InstantBlock(val description: String) : ScreenVariant()
    }

    override fun startAfterSetup(data: EntryDataObject) {
        when (val variant = data.variant) {
            is ScreenVariant.InstantBlock -> handleAuthorizationError(variant.description)
            is ScreenVariant.Verifying -> verifyCode(variant.code)
        }
    }

    private fun verifyCode(code: String) {
        params.value = LoaderSheetParams.Loading(
            text = getString(R.string.two_factor_authorization_verifying)
        )

        // The code is stored on the helper before the repeat call is fetched and resolved, and
        // this order is kept.
        TwoFactorAuthHelper.setOtpCode(code)

        val callForRequestRepeat = TwoFactorAuthHelper.getCallForRequestRepeat()

        // With no stored call there is nothing to verify, so the sheet finishes with no error and
        // no response. The code-entry screen then treats this as done and resets the helper data.
        if (callForRequestRepeat != null) {
            resolve(
                request = callForRequestRepeat,
                onSuccess = {
                    finishWithResult(ExitDataObject(null, it))
                },
                showProgress = false,
                onFailure = { response ->
                    val exception = (response.exception as? RequestConnectionException)
                    val errors = exception?.errors

                    val otpBanned = errors?.firstOrNull { it.code == "otp_banned" }

                    if (otpBanned != null) {
                        // A banned code is checked before invalid ones and wins over them. The
                        // sheet stays open on the failure result, and only its Done button
                        // finishes it, with no error.
                        handleAuthorizationError(otpBanned.getDescription())
                    } else {
                        val otpInvalid = errors?.filter { it.code == "otp_invalid" }

                        if (otpInvalid != null && otpInvalid.isNotEmpty()) {
                            // Each "otp_invalid" description is joined with the default ", "
                            // separator. The code-entry screen shows this non-null error and stays
                            // open, so the user can retry.
                            finishWithResult(ExitDataObject(error = otpInvalid.joinToString { it.getDescription() }))
                        } else {
                            // showErrorToast is false, so this is the only toast, and it appears
                            // only for failures that are neither banned nor invalid.
                            showToastFromException(response)
                            finishWithResult(ExitDataObject(null))
                        }
                    }
                },
                showErrorToast = false
            )
        } else {
            finishWithResult(ExitDataObject(null))
        }
    }

    private fun handleAuthorizationError(description: String) {
        params.value = getFailureResult(description)
    }

    /**
     * The failure result has a single black Done button. It finishes with a null error, so the
     * code-entry screen closes.
     */
    private fun getFailureResult(description: String) =
        LoaderSheetParams.Result(
            title = getString(R.string.two_factor_authorization_failed_header),
            description = description,
            type = LoaderSheetParams.Result.Type.Failure,
            exitMode = LoaderSheetParams.Result.ExitMode.Buttons(
                primaryButton = ActionButtonParams.createPrimary(
                    text = getString(R.string.done),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    onClick = { finishWithResult(ExitDataObject(null)) }
                )
            ),
        )
}
