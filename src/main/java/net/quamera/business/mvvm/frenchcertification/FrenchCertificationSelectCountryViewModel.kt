/*
 * Builds a country picker: on start it turns each ISO country code into an item showing that
 * country's name in the locale from cacheResolver, sorted by name. Clicking an item finishes the
 * screen with the lowercase code and the name, while back finishes with an empty result.
 */
package net.quamera.business.mvvm.frenchcertification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Locale
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class FrenchCertificationSelectCountryViewModel :
    BaseViewModel<FrenchCertificationSelectCountryViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(exitDataObject = ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        val list = Locale.getISOCountries()
        countryItemsParams =
            list.map { countryCode ->
                val name = Locale("", countryCode).getDisplayCountry(cacheResolver.getLocale())
                CountryItemParams(
                    name = name,
                ) {
                    // The code is lowercased, so FR is returned as fr paired with the name the
                    // user saw.
                    finishWithResult(ExitDataObject(countryCode.lowercase() to name))
                }
            }.sortedBy { it.name }
    }

    var countryItemsParams by mutableStateOf(emptyList<CountryItemParams>())

    data class CountryItemParams(
        val name: String,
        val onClick: () -> Unit,
    )

    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.FRENCH_CERTIFICATION_SELECT_COUNTRY)

    class ExitDataObject(val selectedCountryCodeAndName: Pair<String, String>? = null) : BaseExitDataObject()
}
