/*
 * Holds a tax-info form as Compose state, one setter per text field, and enables saving only when
 * every field is filled. The country field is not typed: onDropdownClicked opens the country
 * picker, and its result arrives in beBackWithData, which stores both the name shown in the form
 * and the code that is sent. onSaveClicked puts the form for the cached business id and, on
 * success, finishes with an ok result.
 */
package net.quamera.business.mvvm.frenchcertification

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationTaxInfoRequest
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationTaxInfoParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FrenchCertificationTaxInfoViewModel :
    BaseViewModel<FrenchCertificationTaxInfoViewModel.EntryDataObject>() {

    override fun start(data: EntryDataObject) {
    }

    /**
     * Only a picker result with a non-null pair changes state, so leaving the picker with back
     * keeps the country chosen earlier.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is FrenchCertificationSelectCountryViewModel.ExitDataObject) {
            data.selectedCountryCodeAndName?.let { (code, name) ->
                selectedCountryCodeAndName = code to name
                country = name
            }
        }
    }

    override fun backPressed() {
        finishWithResult(exitDataObject = ExitDataObject())
    }

    /**
     * The code is kept apart from the shown country name because the request sends the code; it
     * stays "" to "" until a country is picked.
     */
    private var selectedCountryCodeAndName = "" to ""
    var companyName by mutableStateOf("")
    var taxId by mutableStateOf("")
    var siret by mutableStateOf("")
    var nafCode by mutableStateOf("")
    var address by mutableStateOf("")
    var city by mutableStateOf("")
    var postCode by mutableStateOf("")
    var country by mutableStateOf("")

    /**
     * Recomputed whenever any of the eight fields changes; country is non-empty only after a pick,
     * so saving needs a country choice too.
     */
    val saveButtonEnabled by derivedStateOf {
        StringUtils.areAllNotNullOrEmpty(companyName, taxId, siret, nafCode, address, city, postCode, country)
    }

    fun onCompanyNameTextChanged(value: String) {
        companyName = value
    }

    fun onTaxIdTextChanged(value: String) {
        taxId = value
    }

    fun onSiretTextChanged(value: String) {
        siret = value
    }

    fun onNafCodeTextChanged(value: String) {
        nafCode = value
    }

    fun onAddressTextChanged(value: String) {
        address = value
    }

    fun onCityTextChanged(value: String) {
        city = value
    }

    fun onPostCodeTextChanged(value: String) {
        postCode = value
    }

    /**
     * The chosen country comes back later through beBackWithData, not as a return value here.
     */
    fun onDropdownClicked() {
        navigateTo(
            entryDataObject = FrenchCertificationSelectCountryViewModel.EntryDataObject(),
        )
    }

    fun onSaveClicked() {
        resolve(
            (getRequestEndpoint(FrenchCertificationTaxInfoRequest::class.java) as FrenchCertificationTaxInfoRequest).put(
                id = cacheResolver.getBusinessId(),
                frenchCertificationTaxInfoParams =
                    FrenchCertificationTaxInfoParams(
                        name = companyName,
                        taxIdNumber = taxId,
                        siret = siret,
                        nafCode = nafCode,
                        address = address,
                        city = city,
                        zipCode = postCode,
                        country = selectedCountryCodeAndName.first,
                    ),
            ), onSuccess = {
            finishWithResult(exitDataObject = ExitDataObject().applyResultOk())
        })
    }

    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.FRENCH_CERTIFICATION_TAX_INFO)

    /**
     * backPressed returns this without applyResultOk, which lets the caller tell a cancel from a
     * save.
     */
    class ExitDataObject : BaseExitDataObject()
}
