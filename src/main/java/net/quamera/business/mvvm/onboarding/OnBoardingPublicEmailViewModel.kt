package net.quamera.business.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState

class OnBoardingPublicEmailViewModel : BaseViewModel<OnBoardingPublicEmailViewModel.EntryDataObject>() {

    /**
     * Built once on first use and reused as the normal state, which shows the field description.
     */
    private val publicEmailValidationStateNormal by lazy {
        ValidationState.Normal(getString(R.string.business_details_public_email_description))
    }

    val ownerEmail = MutableStateFlow("")
    val publicEmail = MutableStateFlow("")
    val publicEmailValidationState = MutableStateFlow<ValidationState>(ValidationState.Normal())

    /**
     * Back finishes with an empty email and no OK result, unlike onContinueClicked.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject(""))
    }

    override fun start(data: EntryDataObject) {
        ownerEmail.value = data.ownerEmail
        // Goes through the change listener so the initial value also resets validation to the
        // normal state.
        onPublicEmailChanged(data.publicEmail)
    }

    /**
     * Listener method executed after value of field has been changed.
     */
    fun onPublicEmailChanged(value: String) {
        publicEmail.value = value
        // Any edit clears an earlier error; validation runs again only on continue.
        publicEmailValidationState.value = publicEmailValidationStateNormal
    }

    /**
     * Method executed to check if current field value ([publicEmail]) is valid and if so, finish this screen with valid result.
     */
    fun onContinueClicked() {
        if (validateEmail()) {
            // Only a value that passed validation is returned with an OK result.
            finishWithResult(ExitDataObject(publicEmail.value).applyResultOk())
        }
    }

    /**
     * Method executed to validate current field value ([publicEmail]).
     * @return true if valid, false otherwise
     */
    private fun validateEmail() = if (publicEmail.value.isEmpty()) {
        // Emptiness is checked first, so an empty field gets the no-empty message rather than the
        // invalid-format one.
        publicEmailValidationState.value = ValidationState.forError(getString(R.string.no_empty))
        false
    } else if (utilsResolver.isEmailPattern(publicEmail.value).not()) {
        publicEmailValidationState.value = ValidationState.forError(getString(R.string.login_with_signup_invalid_email))
        false
    } else {
        publicEmailValidationState.value = publicEmailValidationStateNormal
        true
    }

    /**
     * Entry data object.
     * @param ownerEmail owner's email (not available for editing)
     * @param publicEmail email which is available for editing
     */
    class EntryDataObject(
        val ownerEmail: String,
        val publicEmail: String,
    ) : BaseEntryDataObject(ActivityStartParams.ON_BOARDING_PUBLIC_EMAIL)

    /**
     * Exit data object.
     * @param publicEmail returned email, validated when the result is OK
     */
    class ExitDataObject(val publicEmail: String) : BaseExitDataObject()
}
