/*
 * Builds a country picker as one flat listing. It holds a header, the current country row, a
 * second header, the other configured countries and a not-listed option. initialCountry is fixed
 * in start, and selectedCountry changes on taps. Every change rebuilds the whole list through
 * updateListing, so the radio states follow selectedCountry. Choosing a new country sets a restart
 * flag and posts a logout event carrying that country. Tapping the already selected country acts
 * as back. start must run before anything reads the lateinit fields.
 */
package net.quamera.business.mvvm.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.constants.ApiConstants
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class SelectCountryViewModel : BaseViewModel<SelectCountryViewModel.EntryDataObject>() {

    var listing: List<Any> by mutableStateOf(listOf())

    /**
     * Read once in start, and empty when the cache has no API country. It decides which row goes
     * first and which country is left out of the rest.
     */
    private lateinit var initialCountry: String
    private lateinit var selectedCountry: String

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        initialCountry = cacheResolver.getApiCountry().orEmpty()
        selectedCountry = initialCountry
        updateListing()
    }

    /**
     * Example: API country "DE" with configured countries [DE, FR] gives a header, a checked DE
     * row with no bottom line, a header, an FR row, and then the not-listed option.
     */
    private fun updateListing() {
        val list = mutableListOf<Any>()
        list.add(getString(R.string.onboarding_select_country_current))
        list.add(getListingBasicParams(initialCountry, bottomLineVisible = false))
        list.add(getString(R.string.onboarding_select_country_different))
        // A missing config or country list adds no rows, which leaves only the current row and the
        // not-listed option.
        list.addAll(
            cacheResolver.getConfig()?.countries
                ?.filter { it != initialCountry }
                ?.map { getListingBasicParams(it, bottomLineVisible = true) }
                .orEmpty()
        )
        list.add(
            ListingBasicOptionParams(
                text = getString(R.string.onboarding_select_country_not_listed),
                onClick = { postEvent(goToCountryNotAvailableEvent, true) },
            )
        )
        listing = list
    }

    private fun getListingBasicParams(country: String, bottomLineVisible: Boolean) = ListingBasicParams(
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        radioParams = getRadioParams(country, isChecked = selectedCountry == country),
        startIcon = ApiConstants.getCountryFlag(country)?.let { ClickableContent(IconParams(it, QuameraColor.Unspecified)) },
        mainTextsParams = TextsParams(TextParams.Basic(ApiConstants.getCountryName(country, cacheResolver), QuameraTextStyle.ParagraphM)),
        bottomLineVisible = bottomLineVisible,
    )

    private fun getRadioParams(country: String, isChecked: Boolean): RadioParams {
        // Each lambda captures its own country, but it checks selectedCountry when the tap
        // happens, not when the list was built.
        val onRadioChecked: () -> Unit = {
            if (selectedCountry == country) {
                backPressed()
            } else {
                // selectedCountry is set before the rebuild so the tapped row shows as checked.
                // The flag is stored before the logout event is posted, so it is already set when
                // the logout runs.
                selectedCountry = country
                updateListing()
                cacheResolver.setFlag("open_login_after_restart", true)
                changeCountry(country)
            }
        }
        return RadioParams(isChecked, onClick = onRadioChecked)
    }

    private fun changeCountry(country: String) {
        analyticsResolver.reportOnBoardingCountrySelection(country)
        // The logout is typed as a country change, tagged "change_country", and carries the chosen
        // country.
        postEvent(logoutEvent, LogoutUtils.Type.CountryChange("change_country", country))
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_COUNTRY)
    class ExitDataObject : BaseExitDataObject()
}
