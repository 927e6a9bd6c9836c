/*
 * Backs a screen for editing a business's name, contact, subdomain and social links. On start it
 * reads the domain, the public-email flag and access from caches, then fetches the business
 * details and fills the state flows the UI observes. Each edit callback replaces a field and
 * resets its validation. Saving validates locally and, if anything fails, sends the topmost
 * failing field through the channel for scrolling; only a clean form is sent to the server, whose
 * field errors are mapped back onto the same flows.
 */
package net.quamera.business.mvvm.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState

class BusinessNameAndInfoViewModel :
    BaseViewModel<BusinessNameAndInfoViewModel.EntryDataObject>() {

    /**
     * Editable fields pair text with a validation state; ownerEmail and domain are only displayed,
     * since neither is ever put into the update params.
     */
    val name = MutableStateFlow(TextFieldData())
    val phoneNumber = MutableStateFlow(TextFieldData())
    val ownerEmail = MutableStateFlow("")
    val publicEmail = MutableStateFlow(TextFieldData())
    val publicEmailVisible = MutableStateFlow(false)
    val publicEmailEnabled = MutableStateFlow(true)
    val subdomain = MutableStateFlow(TextFieldData())
    val domain = MutableStateFlow("")
    val description = MutableStateFlow("")
    val instagram = MutableStateFlow(TextFieldData())
    val facebook = MutableStateFlow(TextFieldData())
    val website = MutableStateFlow(TextFieldData())
    val onlineShop = MutableStateFlow(TextFieldData())

    /**
     * Created without a capacity, so it is a rendezvous channel: each send suspends until the UI
     * receives, which is why sends run in launched coroutines.
     */
    val viewToScroll = Channel<ViewToScroll>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A missing config or master section leaves the domain empty rather than failing the
        // start.
        domain.value = cacheResolver.getConfig()?.master?.domain ?: ""

        // Visibility comes from a feature flag and enablement from the access level, so the field
        // can be shown yet disabled.
        publicEmailVisible.value =
            externalToolsResolver.featureFlagsGet(
                FeatureFlags.FEATURE_PUBLIC_BUSINESS_EMAIL
            )
        publicEmailEnabled.value = AccessLevelUtils.Feature.PUBLIC_EMAIL.isAccessible(cacheResolver)

        // The fetch runs after the flags are set; on failure the screen closes with an empty exit
        // object, the same as a back press.
        requestBusinessDetails()
    }

    fun onNameChanged(value: String) {
        // Typing replaces any earlier error with a plain normal state, so errors clear as soon as
        // the field changes.
        name.value = TextFieldData(value, ValidationState.Normal())
    }

    fun onPhoneNumberChanged(value: String) {
        phoneNumber.value = TextFieldData(
            value, ValidationState.Normal()
        )
    }

    fun onPublicEmailChanged(value: String) {
        // Unlike the other fields, public email keeps its description as helper text, matching how
        // updateData loads it.
        publicEmail.value = TextFieldData(
            value,
            ValidationState.Normal(getString(R.string.business_details_public_email_description))
        )
    }

    fun onSubdomainChanged(value: String) {
        subdomain.value = TextFieldData(value, ValidationState.Normal())
    }

    fun onSubdomainHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                getString(R.string.connectors_and_widgets_subdomain_title),
                getString(R.string.connectors_and_widgets_subdomain_hint),
            )
        )
    }

    fun onDescriptionChanged(value: String) {
        description.value = value
    }

    fun onInstagramChanged(value: String) {
        instagram.value = TextFieldData(value, ValidationState.Normal())
    }

    fun onFacebookChanged(value: String) {
        facebook.value = TextFieldData(value, ValidationState.Normal())
    }

    fun onWebsiteChanged(value: String) {
        website.value = TextFieldData(value, ValidationState.Normal())
    }

    fun onOnlineShopChanged(value: String) {
        onlineShop.value = TextFieldData(value, ValidationState.Normal())
    }

    fun onSaveClicked() {
        val viewsWithErrors = mutableListOf<ViewToScroll>()

        // Only emptiness is checked here; other rules for name and phone are left to the server.
        if (name.value.value.isEmpty()) {
            name.value = name.value.copy(
                validationState = ValidationState.forError(getString(R.string.no_empty))
            )
            viewsWithErrors.add(ViewToScroll.NAME)
        }

        if (phoneNumber.value.value.isEmpty()) {
            phoneNumber.value = phoneNumber.value.copy(
                validationState = ValidationState.forError(getString(R.string.error_no_phone))
            )
            viewsWithErrors.add(ViewToScroll.PHONE)
        }

        // The normalized URL is written back into the field, so the user sees the normalized text;
        // a null from normalizeUrl becomes empty, which counts as valid.
        website.value = handleUrlInputValidation(
            StringUtils.normalizeUrl(website.value.value) ?: "",
            viewsWithErrors,
            ViewToScroll.WEBSITE
        )

        onlineShop.value = handleUrlInputValidation(
            StringUtils.normalizeUrl(onlineShop.value.value) ?: "",
            viewsWithErrors,
            ViewToScroll.E_COMMERCE
        )

        emitViewToScrollIfNeeded(viewsWithErrors)

        // Example: an empty phone and a bad website give [PHONE, WEBSITE]; the view scrolls to
        // PHONE and no request is sent.
        if (viewsWithErrors.isEmpty()) {
            requestUpdateBusinessDetails()
        }
    }

    // Scrolls to the topmost field with an error, if any
    private fun emitViewToScrollIfNeeded(viewsWithErrors: List<ViewToScroll>) {
        viewModelScope.launch {
            // The smallest index wins, not the first added: errors on FACEBOOK (9) then NAME (0)
            // scroll to NAME. An empty list sends nothing.
            viewsWithErrors.minByOrNull { it.index }?.let { viewToScroll.send(it) }
        }
    }

    private fun requestBusinessDetails() {
        resolve(
            getRequestEndpoint(BusinessDetailsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = {
                val businessDetails =
                    utilsResolver.basicResponsesUtilsHandleObtainedBusiness(it)

                updateData(businessDetails)
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun updateData(businessDetails: BusinessDetails?) {
        // Each TextFieldData here has the default normal state, so reloading clears any error;
        // null details or null fields become empty strings.
        name.value = TextFieldData(businessDetails?.name ?: "")
        phoneNumber.value = TextFieldData(businessDetails?.phone ?: "")
        ownerEmail.value = businessDetails?.ownerEmail ?: ""
        publicEmail.value =
            TextFieldData(
                businessDetails?.publicEmail ?: "",
                ValidationState.Normal(getString(R.string.business_details_public_email_description))
            )
        subdomain.value = TextFieldData(businessDetails?.subdomain ?: "")
        description.value = businessDetails?.description ?: ""
        instagram.value = TextFieldData(businessDetails?.instagramLink ?: "")
        facebook.value = TextFieldData(businessDetails?.facebookLink ?: "")
        website.value = TextFieldData(businessDetails?.website ?: "")
        onlineShop.value = TextFieldData(businessDetails?.eCommerceLink ?: "")
    }

    private fun requestUpdateBusinessDetails() {
        // Arguments are positional, so reordering them would send values under the wrong
        // parameters.
        val bdpn = BusinessDetailsParamsNew(
            name.value.value,
            phoneNumber.value.value,
            publicEmail.value.value,
            subdomain.value.value,
            description.value,
            instagram.value.value,
            facebook.value.value,
            website.value.value,
            onlineShop.value.value,
        )
        // On success the returned business is handled again before the toast, and the screen
        // finishes with an OK result so the caller can tell a save happened.
        resolve(
            getRequestEndpoint(BusinessDetailsRequest::class.java)
                .put(cacheResolver.getBusinessId(), bdpn),
            onSuccess = {
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(it)

                showSuccessToast(
                    resourcesResolver.getString(R.string.saved)
                )
                finishWithResult(ExitDataObject().applyResultOk())
            },
            onError = {
                if (parseException(it.exception).not())
                    showToastFromException(it)
            },
            showProgress = true,
        )
    }

    private fun parseException(exception: Exception?): Boolean {
        // Any other exception type falls through to the generic toast.
        if (exception !is RequestConnectionException) return false
        if (exception.errors.isNullOrEmpty().not()) {
            val viewsWithErrors = mutableListOf<ViewToScroll>()

            // Unmatched fields such as description, website or e-commerce add nothing; if every
            // error is unmatched the result is false and the toast is shown. Two errors on one
            // field leave the later description.
            exception.errors.forEach { error ->
                if ("name" == error.field) {
                    setErrorValidationState(error, name)
                    viewsWithErrors.add(ViewToScroll.NAME)
                }
                if ("phone" == error.field) {
                    setErrorValidationState(error, phoneNumber)
                    viewsWithErrors.add(ViewToScroll.PHONE)
                }
                if ("public_email" == error.field) {
                    setErrorValidationState(error, publicEmail)
                    viewsWithErrors.add(ViewToScroll.PUBLIC_EMAIL)
                }
                if ("subdomain" == error.field) {
                    setErrorValidationState(error, subdomain)
                    viewsWithErrors.add(ViewToScroll.SUBDOMAIN)
                }
                if ("instagram_link" == error.field) {
                    setErrorValidationState(error, instagram)
                    viewsWithErrors.add(ViewToScroll.INSTAGRAM)
                }
                if ("facebook_link" == error.field) {
                    setErrorValidationState(error, facebook)
                    viewsWithErrors.add(ViewToScroll.FACEBOOK)
                }
            }
            emitViewToScrollIfNeeded(viewsWithErrors)
            return viewsWithErrors.isNotEmpty()
        }

        return false
    }

    private fun setErrorValidationState(
        error: net.quamera.business.lib.data.error.Error,
        stateFlow: MutableStateFlow<TextFieldData>
    ) {
        // Keeps the typed text and swaps only the validation state.
        stateFlow.value = stateFlow.value.copy(
            validationState = ValidationState.forError(error.getDescription())
        )
    }

    private fun handleUrlInputValidation(
        normalizedUrl: String,
        viewsWithErrors: MutableList<ViewToScroll>,
        viewToScroll: ViewToScroll,
    ): TextFieldData {

        // An empty URL is treated as valid, since these links are optional.
        val isUrlValid = normalizedUrl.isEmpty() || utilsResolver.isWebUrlPattern(
            normalizedUrl
        )
        if (!isUrlValid) {
            viewsWithErrors.add(viewToScroll)
        }

        // Valid input also goes through forError, but with a null message.
        return TextFieldData(
            normalizedUrl,
            ValidationState.forError(
                if (isUrlValid) null else getString(R.string.invalid_url)
            )
        )
    }

    /**
     * Carries only the start parameter that identifies this screen.
     */
    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_NAME_AND_INFO)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Defaults give empty text in a normal state, which is how every field starts before details
     * load.
     */
    data class TextFieldData(
        val value: String = "",
        val validationState: ValidationState = ValidationState.Normal()
    )

    /**
     * The index values are used here only to compare fields, so that the smallest one gets the
     * scroll.
     */
    enum class ViewToScroll(val index: Int) {
        NAME(0),
        PHONE(1),
        PUBLIC_EMAIL(3),
        SUBDOMAIN(5),
        INSTAGRAM(8),
        FACEBOOK(9),
        WEBSITE(10),
        E_COMMERCE(11),
    }
}
